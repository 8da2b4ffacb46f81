package com.application.xeropan.utils;

import org.androidannotations.annotations.EBean;

/**
 * Shows short messages; the lesson screen only holds it.
 */
@EBean(scope = EBean.Scope.Singleton)
public class ToastHelper {
}
