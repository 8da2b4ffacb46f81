/*
 * Switches both the text and the background colour between the connected and disconnected
 * resources in one call.
 */
package com.valvolor.chat.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.valvolor.chat.R

/** Says whether the chat is connected to its server. */
class ConnectionStateView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    fun setConnected(isConnected: Boolean) {
        setText(if (isConnected) R.string.chat_connected else R.string.chat_disconnected)
        setBackgroundResource(if (isConnected) R.color.chat_connected else R.color.chat_disconnected)
    }
}
