package com.application.xeropan.models.dto;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's options as the server keeps them, by name.
 */
public class OptionsDTO implements Serializable {
    private Map<String, String> options = new HashMap<>();

    public Map<String, String> getOptions() {
        return options;
    }
}
