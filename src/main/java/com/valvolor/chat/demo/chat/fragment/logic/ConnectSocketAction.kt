/*
 * Creates a new Socket.IO client for the presenter, sending auth and client tokens in the
 * connection query. It attaches the presenter's connect, disconnect, attachment, message-received
 * and message-deleted listeners, then starts connecting. Any exception is logged and swallowed.
 */
package com.valvolor.chat.demo.chat.fragment.logic

import android.util.Log
import chat.sdk.core.config.ChatConfig
import chat.sdk.core.socket.events.SocketEvent
import io.socket.client.IO
import io.socket.client.Socket

class ConnectSocketAction(
        private val owner: ChatPresenter
): Function0<Unit> {
    override fun invoke() {
        // Cleared first, so if IO.socket throws, the presenter is left with no socket rather than
        // the previous one.
        owner.socket = null
        try {
            Log.d("Socket, before init", owner.socket.toString())
            val options = IO.Options()
            options.query = "authToken=" + ChatConfig.authToken() + "&clientToken=" + ChatConfig.clientToken()
            owner.socket = IO.socket(ChatConfig.socketUrl(), options)
            owner.socket?.on(Socket.EVENT_CONNECT, owner.onConnectListener)
            owner.socket?.on(Socket.EVENT_DISCONNECT, owner.onDisconnectListener)
            owner.socket?.on(SocketEvent.ON_ATTACHMENT_UPLOADED.eventName, owner.onAttachmentUploadedListener)
            owner.socket?.on(SocketEvent.MESSAGE_RECEIVED.eventName, owner.onMessageReceivedListener)
            owner.socket?.on(SocketEvent.ON_MESSAGE_DELETED.eventName, owner.onMessageDeletedListener)
            owner.socket?.connect()

        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("Socket", "Failed to connect")
        }
    }
}
