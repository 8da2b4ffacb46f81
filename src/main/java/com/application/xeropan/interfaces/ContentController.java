package com.application.xeropan.interfaces;

import com.application.xeropan.models.dto.LessonDTO;

/**
 * What a lesson's pages ask of the screen that shows them.
 */
public interface ContentController {

    enum FinishType {
        FINISHED,
        CLOSED
    }

    void next();

    void finishOnUI(FinishType finishType, LessonDTO lesson);

    void showFullScreenLoading();

    void hideFullScreenLoading();
}
