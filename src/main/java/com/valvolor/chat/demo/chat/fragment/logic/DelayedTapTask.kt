package com.valvolor.chat.demo.chat.fragment.logic

import com.valvolor.chat.model.message.Message

/** After an unsent message was taken out of the list, the list shows it gone. */
class DelayedTapTask(private val presenter: ChatPresenter, private val message: Message) : Runnable {

    override fun run() {
        presenter.postMessageListRefresh(listOf(message))
    }
}
