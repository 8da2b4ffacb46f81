package com.application.xeropan.models.dto;

import java.io.Serializable;

/**
 * The user's profile in one learning language.
 */
public class ProfileDTO implements Serializable {
    private String languageId;
    private boolean tutorialEnded;

    public String getLanguageId() {
        return languageId;
    }

    public boolean isTutorialEnded() {
        return tutorialEnded;
    }
}
