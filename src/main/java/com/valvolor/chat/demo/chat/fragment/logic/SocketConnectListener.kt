package com.valvolor.chat.demo.chat.fragment.logic

import io.socket.emitter.Emitter

/** The socket connected: the room is joined and the connection shown. */
class SocketConnectListener(private val presenter: ChatPresenter) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        presenter.sendJoinRequest()
        presenter.mainHandler.post { presenter.view().setConnectionView(true) }
    }
}
