/*
 * Drives ChatActivity under Robolectric for the screen tests and plays a second member of the
 * conversation over socket.io. ChatScreen.open sets the token property, clears the user id and
 * FileProvider's cache, and seeds the server. It then builds the activity and waits until the
 * join, the connection, loading and the row count have settled. The reading helpers lay out the
 * RecyclerView at a fixed 480 by 800 before looking up rows, and close tears the activity down.
 * OtherMember joins on connect, records each messageReceived, messageRead and messageDeleted
 * payload, and blocks in say until the server acknowledges.
 */
package com.valvolor.chat.demo

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chat.sdk.core.config.ChatConfig
import com.valvolor.chat.demo.chat.fragment.logic.ChatPresenter
import com.valvolor.chat.demo.chat.fragment.logic.ChatServerTestSupport
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** Opens ChatActivity against the chat stand-in as a new user, and reads its screen. */
class ChatScreen {

    /**
     * A random token per screen gives each screen its own conversation id, so tests do not see
     * each other's messages.
     */
    val token = "t-" + UUID.randomUUID()
    val conversation = "user-$token"
    lateinit var controller: ActivityController<ChatActivity>
    val activity: ChatActivity get() = controller.get()

    /**
     * shown defaults to seeded capped at 20, the first page's size; pass it when the expected row
     * count differs, as when reopening.
     */
    fun open(seeded: Int = 0, shown: Int = seeded.coerceAtMost(20)): ChatScreen {
        System.setProperty("chat.authToken", token)
        // The user id is cleared so that the wait below passes only once the join sets it again.
        ChatConfig.setUserId("")
        // FileProvider keeps its roots, from an earlier test's data folder, in a static cache.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        ChatServerTestSupport.seed(conversation, seeded)
        // setup() takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(ChatActivity::class.java).setup()
        // Joined (the join's answer sets the user id), so the server takes what is sent.
        awaitMain { ChatConfig.userId() == conversation && connectionText() == "Connected" && !presenter().viewModel().isLoading() && rows() == shown }
        return this
    }

    fun presenter() = activity.chatFragment.presenter as ChatPresenter

    fun list(): RecyclerView = activity.findViewById(R.id.recyclerView)

    fun rows(): Int = list().adapter?.itemCount ?: 0

    /**
     * Lays out first, because a view holder exists only for a position that is laid out; otherwise
     * this fails with an error.
     */
    fun row(position: Int): View {
        layOut()
        val holder = list().findViewHolderForAdapterPosition(position) ?: error("row $position not laid out")
        return holder.itemView
    }

    fun rowText(position: Int): String = row(position).findViewById<TextView>(R.id.messageText).text.toString()

    fun rowStatus(position: Int): String = row(position).findViewById<TextView>(R.id.messageStatus).text.toString()

    fun connectionText(): String = activity.findViewById<TextView>(R.id.connectionStateView).text.toString()

    fun firstVisible(): Int = (list().layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

    /**
     * A fixed 480 by 800 measure and layout make scroll positions and visible rows update without
     * a window.
     */
    fun layOut() {
        list().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list().layout(0, 0, 480, 800)
    }

    fun send(text: String) {
        activity.findViewById<TextView>(R.id.messageInput).text = text
        activity.findViewById<View>(R.id.sendButton).performClick()
    }

    /**
     * Returns up to 100 messages as raw JSON, which tests search as text.
     */
    fun serverMessages(): String = ChatServerTestSupport.get("conversations/$conversation/messages?limit=100")

    /**
     * Parses the same JSON into one object per message.
     */
    fun serverList(): List<JSONObject> =
        JSONObject(serverMessages()).getJSONArray("messages").let { all -> (0 until all.length()).map { all.getJSONObject(it) } }

    /**
     * Both !! operators fail unless a ListPopupWindow has been shown.
     */
    fun popupList(): ListView = shadowOf(activity.application).latestListPopupWindow!!.listView!!

    fun close() {
        // Pause, stop and destroy in order, then one looper round for work posted during teardown.
        controller.pause().stop().destroy()
        awaitMain { true }
    }

    fun awaitMain(condition: () -> Boolean) = ChatServerTestSupport.awaitMain(condition)
}

/** Another member of the conversation, on its own socket. */
class OtherMember(conversation: String) {

    /**
     * A copy-on-write list, because socket callbacks add from socket threads while the test reads
     * it.
     */
    val received = CopyOnWriteArrayList<Pair<String, JSONObject>>()
    /**
     * Connects with fixed agent tokens; say marks its messages with the "agent" author.
     */
    private val socket: Socket = IO.socket(ChatConfig.socketUrl(), IO.Options().apply { query = "authToken=agent&clientToken=agent" })

    init {
        for (event in listOf("messageReceived", "messageRead", "messageDeleted")) {
            // Each event's first argument is stored as JSON, tagged with the event's name.
            socket.on(event) { args -> received.add(event to JSONObject(args[0].toString())) }
        }
        val joined = java.util.concurrent.CountDownLatch(1)
        socket.on(Socket.EVENT_CONNECT) {
            // The join is sent on every connect, and its acknowledgement releases the latch.
            socket.emit("joinRequest", JSONObject().put("userId", conversation).toString(), io.socket.client.Ack { joined.countDown() })
        }
        socket.connect()
        // Waits at most ten seconds for the join's acknowledgement.
        joined.await(10, java.util.concurrent.TimeUnit.SECONDS)
    }

    /** Sends a message and waits until the server has taken it. */
    fun say(text: String, clientId: String? = UUID.randomUUID().toString()) {
        // Released by the server's acknowledgement of newMessage.
        val taken = java.util.concurrent.CountDownLatch(1)
        // A null clientId leaves messageId out, since org.json's put removes a key given null.
        socket.emit("newMessage", JSONObject().put("messageId", clientId).put("text", text)
            .put("authorId", "agent").put("type", "Text").toString(), io.socket.client.Ack { taken.countDown() })
        // Waits at most ten seconds for the server to take the message.
        taken.await(10, java.util.concurrent.TimeUnit.SECONDS)
    }

    fun close() {
        socket.close()
    }
}
