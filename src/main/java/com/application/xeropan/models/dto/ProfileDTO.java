package com.application.xeropan.models.dto;

import java.io.Serializable;

/**
 * The user's profile in one learning language.
 */
public class ProfileDTO implements Serializable {
    private String languageId;
    private boolean tutorialEnded;

    public boolean isTutorialEnded() {
        return tutorialEnded;
    }
}
