package com.valvolor.chat.demo.chat.fragment.logic

import io.socket.emitter.Emitter

/** A message was deleted on the server: it leaves the list. */
class MessageDeletedListener(private val presenter: ChatPresenter) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        val ack = presenter.deleteAckJsonAdapter?.fromJson(args.firstOrNull().toString()) ?: return
        presenter.mainHandler.post {
            presenter.viewModel().removeMessage(ack.messageId)
            presenter.postMessageListRefresh(presenter.viewModel().getMessages().filterNotNull())
        }
    }
}
