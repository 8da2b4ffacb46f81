/*
 * One expression's text. It is Serializable so that LessonPageFragment can carry it in its
 * arguments Bundle.
 */
package com.application.xeropan.models.dto;

import java.io.Serializable;

public class ExpressionDTO implements Serializable {
    private String expression;

    /**
     * Leaves expression null.
     */
    public ExpressionDTO() {
    }

    public ExpressionDTO(String expression) {
        this.expression = expression;
    }

    public String getExpression() {
        return expression;
    }
}
