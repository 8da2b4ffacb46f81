package com.valvolor.chat.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

/**
 * The banner that tells of a new message while the newest rows are out of sight. A tap runs the
 * click listener and tells the callback that the tap came from the banner, which then hides.
 */
class MessagePopupView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    fun bind(text: String, imageUri: String?, onClickListener: View.OnClickListener, isVisibleCallback: ((Boolean) -> Unit)?) {
        this.text = text
        contentDescription = imageUri
        setOnClickListener {
            onClickListener.onClick(it)
            isVisibleCallback?.invoke(true)
            hide()
        }
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
