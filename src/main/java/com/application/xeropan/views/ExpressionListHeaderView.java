/*
 * Binds the header row of a letter section: it sets the letter and the section's first expression,
 * then fades the row in through the base class when asked.
 */
package com.application.xeropan.views;

import android.content.Context;
import android.widget.TextView;

import com.application.xeropan.R;
import com.application.xeropan.models.dto.ExpressionDTO;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * The first row of a letter: the letter above the expression.
 */
@EViewGroup(R.layout.expression_list_header)
public class ExpressionListHeaderView extends ExpressionListItemBaseView {

    @ViewById
    TextView letterText;

    @ViewById
    TextView expressionText;

    public ExpressionListHeaderView(Context context) {
        super(context);
    }

    public void bind(int position, ExpressionDTO expression, String letter, boolean fadeAnim) {
        letterText.setText(letter);
        // A null expression leaves the text empty instead of throwing.
        expressionText.setText(expression == null ? "" : expression.getExpression());
        fadeIn(fadeAnim);
    }
}
