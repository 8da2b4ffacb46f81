/*
 * Checks how an open chat screen follows server events while it is shown. These cover another
 * member's messages arriving over that member's own socket, read receipts going back, a reload
 * after messages were missed, a delete made over REST, and the socket dropping and reconnecting.
 * Each test opens a seeded ChatScreen, drives an OtherMember in the same conversation, and waits
 * on the main looper for rows and status texts to change.
 */
package com.valvolor.chat.demo

import android.view.View
import android.widget.TextView
import com.valvolor.chat.demo.chat.fragment.logic.ChatServerTestSupport
import com.valvolor.chat.event.MessagesReadEvent
import com.valvolor.chat.event.ReloadMessagesEvent
import lib.chat.core.base.bus.RxBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatLiveEventsTest {

    @Test
    fun anotherMembersMessageIsFollowedAtTheNewestRowAndAnnouncedElsewhere() {
        // 20 seeded messages fill the first page, so the new message makes 21 rows.
        val screen = ChatScreen().open(seeded = 20)
        val other = OtherMember(screen.conversation)
        // A null clientId sends no messageId, as seeding does.
        other.say("at the bottom", clientId = null)
        screen.awaitMain { screen.rows() == 21 }
        // Row 0 is the newest, shown at the bottom.
        assertEquals("at the bottom", screen.rowText(0))
        assertEquals("message 19", screen.rowText(1))
        // The newer of two rows in a row from one member drops the author.
        val author = { position: Int -> screen.row(position).findViewById<View>(R.id.messageAuthor).visibility }
        // The seeded messages and the new one all come from the same "agent" author.
        assertEquals(View.GONE to View.VISIBLE, author(0) to author(1))
        // Because the list was at the newest row, it stays at position 0 and no popup appears.
        assertEquals(0, screen.firstVisible())
        val popup = screen.activity.findViewById<TextView>(R.id.messagePopup)
        assertEquals(View.GONE, popup.visibility)

        // Scrolling to position 15 and laying out moves the list off the newest row, so the next
        // message must be announced in the popup instead.
        screen.list().scrollToPosition(15)
        screen.layOut()
        other.say("while away")
        screen.awaitMain { screen.rows() == 22 }
        assertEquals(View.VISIBLE, popup.visibility)
        assertEquals("while away", popup.text.toString())
        popup.performClick()
        // Clicking the popup must bring row 0 back into view and hide the popup; each check lays
        // out again so that firstVisible reflects the scroll.
        screen.awaitMain { screen.layOut(); screen.firstVisible() == 0 }
        assertEquals(View.GONE, popup.visibility)
        other.close()
        screen.close()
    }

    @Test
    fun readReceiptsGoToTheServerAndReloadLoadsTheFirstPageAgain() {
        val screen = ChatScreen().open(seeded = 1)
        val other = OtherMember(screen.conversation)
        // say uses a random client id by default.
        other.say("read me")
        screen.awaitMain { screen.rows() == 2 }
        // An incoming message on the open screen makes the app send messageRead, which the other
        // member's socket records.
        screen.awaitMain { other.received.any { it.first == "messageRead" } }
        val newest = screen.presenter().viewModel().getMessages().first()!!.id
        // The receipt names the newest row's server id.
        assertEquals(newest, other.received.last { it.first == "messageRead" }.second.getString("messageId"))

        // Cleared, so the next wait sees only receipts caused by the published event.
        other.received.clear()
        RxBus.publish(MessagesReadEvent(newest))
        screen.awaitMain { other.received.any { it.first == "messageRead" } }

        // Sent while offline: only the reload shows them.
        screen.presenter().socket?.disconnect()
        screen.awaitMain { screen.connectionText() == "Not connected" }
        // The first page shows two rows; two more seeded now make 4 after the reload.
        ChatServerTestSupport.seed(screen.conversation, 2)
        RxBus.publish(ReloadMessagesEvent())
        screen.awaitMain { screen.rows() == 4 && !screen.presenter().viewModel().isLoading() }
        // Seeding numbers from 0, so the newest of the new ones is "message 1".
        assertEquals("message 1", screen.rowText(0))
        other.close()
        screen.close()
    }

    @Test
    fun serverDeletesAndConnectionChangesAreShown() {
        val screen = ChatScreen().open(seeded = 2)
        assertEquals("Connected", screen.connectionText())
        val doomed = screen.presenter().viewModel().getMessages().first()!!
        // Deletes the newest message through the REST API rather than through the screen.
        val connection = java.net.URL("${chat.sdk.core.config.ChatConfig.restUrl()}conversations/${screen.conversation}/messages/${doomed.id}")
            .openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "DELETE"
        assertEquals(200, connection.responseCode)
        // The server's delete reaches the open screen, leaving the older "message 0".
        screen.awaitMain { screen.rows() == 1 }
        assertEquals("message 0", screen.rowText(0))

        screen.presenter().socket?.disconnect()
        screen.awaitMain { screen.connectionText() == "Not connected" }
        // After a manual disconnect, reconnect must bring back "Connected", and the server still
        // holds message 0.
        screen.presenter().reconnect()
        screen.awaitMain { screen.connectionText() == "Connected" }
        assertTrue(screen.serverMessages().contains("message 0"))
        screen.close()
    }
}
