package com.valvolor.chat.demo.chat.fragment.logic

import io.socket.emitter.Emitter

/** Another member's message arrived: it joins the list. */
class MessageReceivedListener(private val presenter: ChatPresenter) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        presenter.messageJsonAdapter?.fromJson(args.firstOrNull().toString())?.let { presenter.postNewMessage(it) }
    }
}
