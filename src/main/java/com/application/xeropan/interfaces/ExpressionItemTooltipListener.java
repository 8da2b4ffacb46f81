/*
 * A callback asking for an expression's tooltip, with a flag saying whether it is for a sample
 * test.
 */
package com.application.xeropan.interfaces;

import com.application.xeropan.models.dto.ExpressionDTO;

public interface ExpressionItemTooltipListener {
    void onTooltipRequested(ExpressionDTO expression, boolean isSampleTest);
}
