package com.valvolor.chat.demo.chat.fragment.logic

import io.socket.emitter.Emitter

/** An attachment was uploaded: the server's message, with the attachment's address, updates its row. */
class AttachmentUploadedListener(private val presenter: ChatPresenter) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        presenter.messageJsonAdapter?.fromJson(args.firstOrNull().toString())?.let { presenter.postImageUpdate(it) }
    }
}
