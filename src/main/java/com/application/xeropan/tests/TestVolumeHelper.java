package com.application.xeropan.tests;

import org.androidannotations.annotations.EBean;

/**
 * Keeps a test's sound volume; the lesson screen only holds it.
 */
@EBean(scope = EBean.Scope.Singleton)
public class TestVolumeHelper {
}
