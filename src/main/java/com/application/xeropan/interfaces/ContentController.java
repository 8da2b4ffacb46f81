package com.application.xeropan.interfaces;

/**
 * How a lesson screen ends: its lesson finished, or the screen closed.
 */
public interface ContentController {

    enum FinishType {
        FINISHED,
        CLOSED
    }
}
