package com.valvolor.chat.demo.chat.fragment.logic

import chat.sdk.core.config.ChatConfig
import android.os.Looper
import com.valvolor.chat.demo.OtherMember
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.UUID

/** Talks to the running chat stand-in (stubs/chat-server.js) as another member would. */
object ChatServerTestSupport {

    fun newConversation(): String = "conversation-" + UUID.randomUUID()

    fun get(path: String): String =
        (URL(if (path.startsWith("http")) path else ChatConfig.restUrl() + path).openConnection() as HttpURLConnection)
            .inputStream.bufferedReader().use { it.readText() }

    /** Another member sends the messages, one after another, over its own socket. */
    fun seed(conversationId: String, count: Int) {
        if (count > 0) OtherMember(conversationId).apply { repeat(count) { say("message $it", clientId = null) } }.close()
    }

    /** Runs the main looper, its clock moving, until the condition holds, for at most ten seconds. */
    fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met in time")
    }
}
