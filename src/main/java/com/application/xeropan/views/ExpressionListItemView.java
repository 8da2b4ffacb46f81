/*
 * Binds one row of an expression list, showing either the spinner or the text depending on whether
 * an expression is given. A tap is wired to the tooltip listener only when there is an expression,
 * the tooltip is enabled and a listener exists. The short bind passes no listener, so its rows
 * never request a tooltip.
 */
package com.application.xeropan.views;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.application.xeropan.R;
import com.application.xeropan.interfaces.ExpressionItemTooltipListener;
import com.application.xeropan.models.dto.ExpressionDTO;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * A plain expression row; with no expression it is the loading row and shows a spinner.
 */
@EViewGroup(R.layout.expression_list_item)
public class ExpressionListItemView extends ExpressionListItemBaseView {

    @ViewById
    TextView expressionText;

    @ViewById
    ProgressBar spinner;

    public ExpressionListItemView(Context context) {
        super(context);
    }

    public void bind(int position, ExpressionDTO expression, boolean clickable, boolean fadeAnim) {
        bind(position, expression, clickable, fadeAnim, false, null, false);
    }

    /**
     * With the tooltip enabled and a listener, a tap on the row hands its expression to the listener.
     */
    public void bind(int position, final ExpressionDTO expression, boolean clickable, boolean fadeAnim,
                     boolean enableTooltip, final ExpressionItemTooltipListener listener, final boolean isSampleTest) {
        // The spinner and the text are set together on every bind, so a recycled row never shows
        // both at once.
        spinner.setVisibility(expression == null ? VISIBLE : GONE);
        expressionText.setVisibility(expression == null ? GONE : VISIBLE);
        expressionText.setText(expression == null ? "" : expression.getExpression());
        setClickable(clickable);
        // The click handler is set or cleared on every bind, so a recycled row does not keep a
        // handler from an expression it showed before.
        if (expression != null && enableTooltip && listener != null) {
            // Android's setOnClickListener also makes the view clickable, so a row with a tooltip
            // responds to taps even when clickable was false.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTooltipRequested(expression, isSampleTest);
                }
            });
        } else {
            // Passing null removes the handler but leaves the clickable state set above unchanged.
            setOnClickListener(null);
        }
        fadeIn(fadeAnim);
    }
}
