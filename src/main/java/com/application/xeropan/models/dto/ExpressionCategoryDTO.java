/*
 * A Serializable holder of a category's id and name, with no accessors.
 */
package com.application.xeropan.models.dto;

import java.io.Serializable;

public class ExpressionCategoryDTO implements Serializable {
    private int id;
    private String name;
}
