package com.valvolor.chat.demo.chat.fragment.logic

import com.valvolor.chat.ChatSdk

/** The room was joined: the connection is shown and the first page loaded. */
class JoinSuccessRunnable(private val ack: JoinRoomAck) : Runnable {

    override fun run() {
        ack.owner.view().setConnectionView(true)
        ack.owner.viewModel().clearMessages()
        ack.owner.viewModel().loadMessages(ChatSdk.userId, 1)
    }
}
