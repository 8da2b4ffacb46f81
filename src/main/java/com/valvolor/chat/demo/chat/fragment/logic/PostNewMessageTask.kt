package com.valvolor.chat.demo.chat.fragment.logic

import com.valvolor.chat.model.message.Message

/** A message from the server joins the list, and its reading is acknowledged. */
class PostNewMessageTask(private val presenter: ChatPresenter, private val message: Message) : Runnable {

    override fun run() {
        presenter.addMessage(message, message.clientId ?: "")
        presenter.sendReadReceipt()
    }
}
