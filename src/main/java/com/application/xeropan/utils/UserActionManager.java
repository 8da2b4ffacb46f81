package com.application.xeropan.utils;

import org.androidannotations.annotations.EBean;

/**
 * Records what the user does; the lesson screen only holds it.
 */
@EBean(scope = EBean.Scope.Singleton)
public class UserActionManager {
}
