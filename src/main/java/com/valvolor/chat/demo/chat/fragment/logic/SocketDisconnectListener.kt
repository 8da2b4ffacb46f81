package com.valvolor.chat.demo.chat.fragment.logic

import io.socket.emitter.Emitter

/** The socket disconnected: the lost connection is shown. */
class SocketDisconnectListener(private val presenter: ChatPresenter) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        presenter.mainHandler.post { presenter.view().setConnectionView(false) }
    }
}
