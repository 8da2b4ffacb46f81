package com.valvolor.chat.demo.chat.fragment.logic

/** The room could not be joined: the chat shows it is not connected. */
class JoinFailRunnable(private val ack: JoinRoomAck) : Runnable {

    override fun run() {
        ack.owner.view().setConnectionView(false)
    }
}
