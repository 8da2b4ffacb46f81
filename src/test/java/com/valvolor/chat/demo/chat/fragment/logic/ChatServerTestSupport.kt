package com.valvolor.chat.demo.chat.fragment.logic

import chat.sdk.core.config.ChatConfig
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.UUID

/** Talks to the running chat stand-in (stubs/chat-server.js) as another member would. */
object ChatServerTestSupport {

    fun newConversation(): String = "conversation-" + UUID.randomUUID()

    fun post(path: String, json: String): String {
        val connection = URL(ChatConfig.restUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }

    fun get(path: String): String =
        (URL(if (path.startsWith("http")) path else ChatConfig.restUrl() + path).openConnection() as HttpURLConnection)
            .inputStream.bufferedReader().use { it.readText() }

    fun seed(conversationId: String, count: Int) {
        repeat(count) { post("conversations/$conversationId/messages", """{"text":"message $it","authorId":"other"}""") }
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
