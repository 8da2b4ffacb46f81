/*
 * Inflates its layout into itself and looks up the field and both buttons once. bind wires the
 * send and attach listeners and the hint, and the other calls read, clear or unfocus the field or
 * enable the send button.
 */
package com.valvolor.chat.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.valvolor.chat.R

/** The message field with its attach and send buttons. */
class MessageInputView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val input: EditText
    private val attachButton: Button
    private val sendButton: Button

    init {
        inflate(context, R.layout.view_message_input, this)
        input = findViewById(R.id.messageInput)
        attachButton = findViewById(R.id.attachButton)
        sendButton = findViewById(R.id.sendButton)
    }

    val text: String
        get() = input.text.toString()

    fun bind(actionForSend: View.OnClickListener, actionForPickImage: View.OnClickListener, hintText: String?) {
        sendButton.setOnClickListener(actionForSend)
        attachButton.setOnClickListener(actionForPickImage)
        input.hint = hintText
    }

    fun clearInputFocus() {
        input.clearFocus()
    }

    fun setSendingDisable(isDisable: Boolean) {
        // Only the send button is disabled, so typing and attaching stay possible.
        sendButton.isEnabled = !isDisable
    }

    fun clear() {
        input.setText("")
    }
}
