package com.application.xeropan.core;

import org.androidannotations.annotations.EBean;

/**
 * Finds the app's resources; the lesson screen only holds it.
 */
@EBean(scope = EBean.Scope.Singleton)
public class ResourceManager {
}
