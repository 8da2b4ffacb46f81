package com.application.xeropan.modules;

import org.androidannotations.annotations.EBean;

/**
 * Keeps lessons between screens; the lesson screen only holds it.
 */
@EBean(scope = EBean.Scope.Singleton)
public class LessonManager {
}
