package com.application.xeropan.classroom.net;

import org.androidannotations.annotations.EBean;

/**
 * The classroom chat's server calls; the lesson screen only holds it.
 */
@EBean(scope = EBean.Scope.Singleton)
public class ClassRoomChatWebServerService {
}
