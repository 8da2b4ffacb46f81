/*
 * A Serializable lesson set once by its constructor. getExpressions returns the list the
 * constructor was given, with one expression per lesson page.
 */
package com.application.xeropan.models.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A lesson: its id, title and the expressions it pages through.
 */
public class LessonDTO implements Serializable {
    private int id;
    private String title;
    /**
     * The constructor replaces this default list. Changes made through the getter change the
     * lesson itself.
     */
    private List<ExpressionDTO> expressions = new ArrayList<>();

    public LessonDTO(int id, String title, List<ExpressionDTO> expressions) {
        this.id = id;
        this.title = title;
        this.expressions = expressions;
    }

    public int getId() {
        return id;
    }

    public List<ExpressionDTO> getExpressions() {
        return expressions;
    }
}
