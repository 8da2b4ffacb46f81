package com.application.xeropan.models.dto;

import java.io.Serializable;

public class ExpressionCategoryDTO implements Serializable {
    private int id;
    private String name;

    public ExpressionCategoryDTO(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
