package com.valvolor.chat.demo.chat.fragment.logic

import android.util.Log
import io.socket.client.Ack

/** The server's answer to a read receipt; nothing waits for it. */
class SocketAckListener : Ack {

    override fun call(vararg args: Any?) {
        Log.d("Socket", "Ack " + args.joinToString())
    }
}
