package com.application.xeropan.tests;

import org.androidannotations.annotations.EBean;

/**
 * Cheers the user on during tests; the lesson screen only holds it.
 */
@EBean(scope = EBean.Scope.Singleton)
public class TestMotivationController {
}
