package com.valvolor.chat.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView

/** Shown instead of the list while the conversation has no messages. */
class EmptyView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    fun setStyleViews(text: Int, textSize: Float, icon: Int) {
        setText(text)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
    }
}
