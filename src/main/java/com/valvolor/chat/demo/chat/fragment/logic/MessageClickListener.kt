package com.valvolor.chat.demo.chat.fragment.logic

import android.view.View
import com.valvolor.chat.ChatSdk
import com.valvolor.chat.model.message.Message
import com.valvolor.chat.model.message.MessageType
import java.util.UUID

/** The send button: the typed text becomes a pending message at the bottom of the list and is sent. */
class MessageClickListener(private val presenter: ChatPresenter) : View.OnClickListener {

    override fun onClick(v: View?) {
        val text = presenter.view().getMessage()
        if (text.isEmpty()) return
        val message = Message(
            messageId = UUID.randomUUID().toString(),
            text = text,
            authorId = ChatSdk.userId,
            type = MessageType.Text
        )
        presenter.view().clearInputText()
        presenter.viewModel().prependMessage(message)
        presenter.insertNewMessage(message)
    }
}
