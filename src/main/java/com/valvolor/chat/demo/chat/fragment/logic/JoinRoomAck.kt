/*
 * Handles the join-room ack. When the presenter's autoScroll flag is set, it parses the member,
 * stores its userId in ChatConfig and posts a success runnable to the main handler; otherwise it
 * posts a failure runnable.
 */
package com.valvolor.chat.demo.chat.fragment.logic

import android.util.Log
import chat.sdk.core.config.ChatConfig
import io.socket.client.Ack

class JoinRoomAck(
        val owner: ChatPresenter
): Ack  {
    override fun call(vararg args: Any?) {
        Log.d("Socket", "Joined to room")
        // The first non-null ack argument holds the joined member as JSON
        val json = args.first { it != null }
        if (owner.autoScroll) {
            val member = owner.memberJsonAdapter?.fromJson(json.toString())
            // If parsing gives null or userId is null, no runnable is posted at all.
            member
                    ?.userId
                    ?.let {
                        Log.d("USERID after join: ", it.toString())
                        ChatConfig.setUserId(it)
                        owner.mainHandler.post(JoinSuccessRunnable(this))
                    }
        } else {
            owner.mainHandler.post(JoinFailRunnable(this))
        }
    }
}
