package com.valvolor.chat.demo.chat.fragment.logic

import com.valvolor.chat.model.message.Message
import io.reactivex.functions.Consumer

/** The server deleted the message: the list shows it gone. */
class MessageDeletedConsumer(private val presenter: ChatPresenter, private val message: Message) : Consumer<String> {

    override fun accept(messageId: String) {
        presenter.postMessageListRefresh(listOf(message))
    }
}
