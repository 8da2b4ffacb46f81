package com.valvolor.chat.demo.chat.fragment.logic

import com.valvolor.chat.model.message.Message

/** Scrolls the list to the message's row, or to the newest when it is not in the list. */
class ScrollTask(private val presenter: ChatPresenter, private val message: Message) : Runnable {

    override fun run() {
        val position = presenter.viewModel().getMessages().indexOfFirst { it?.clientId == message.clientId }
        presenter.view().scrollListTo(maxOf(position, 0), true)
    }
}
