package com.valvolor.chat.demo.chat.fragment.logic

import com.valvolor.chat.model.message.Message

/** The server's copy of a message replaces the row with its id. */
class PostImageUpdateTask(private val presenter: ChatPresenter, private val message: Message) : Runnable {

    override fun run() {
        presenter.viewModel().replaceSentMessages(listOf(message))
        presenter.postMessageListRefresh(listOf(message))
    }
}
