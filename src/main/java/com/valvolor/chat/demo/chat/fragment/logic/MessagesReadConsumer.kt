package com.valvolor.chat.demo.chat.fragment.logic

import com.valvolor.chat.event.MessagesReadEvent
import io.reactivex.functions.Consumer

/** The conversation was read: the server is told up to the newest message. */
class MessagesReadConsumer(private val presenter: ChatPresenter) : Consumer<MessagesReadEvent> {

    override fun accept(event: MessagesReadEvent) {
        presenter.sendReadReceipt()
    }
}
