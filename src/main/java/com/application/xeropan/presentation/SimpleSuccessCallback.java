package com.application.xeropan.presentation;

/**
 * Told that a call succeeded; it carries no result.
 */
public interface SimpleSuccessCallback {
    void success();
}
