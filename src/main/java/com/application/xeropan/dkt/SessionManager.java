package com.application.xeropan.dkt;

import org.androidannotations.annotations.EBean;

/**
 * The partner sign-in session; no partner sign-in is rebuilt, so it holds nothing.
 */
@EBean(scope = EBean.Scope.Singleton)
public class SessionManager {
}
