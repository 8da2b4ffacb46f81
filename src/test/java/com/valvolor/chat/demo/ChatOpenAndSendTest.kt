/*
 * Checks opening the chat screen and sending text. The join sets the user id to the conversation,
 * and the first page shows the newest message first. A view made again by detaching and attaching
 * the fragment still shows the newest row and keeps paging. An empty conversation shows the empty
 * view, and a sent text moves from pending to sent, or to "Not sent" when no acknowledgement
 * comes.
 */
package com.valvolor.chat.demo

import android.view.View
import chat.sdk.core.config.ChatConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatOpenAndSendTest {

    @Test
    fun opensJoinedWithTheFirstPageNewestAtTheBottom() {
        val screen = ChatScreen().open(seeded = 3)
        // The user id must equal ChatScreen's conversation id, "user-" plus its token.
        assertEquals(screen.conversation, ChatConfig.userId())
        assertEquals(3, screen.rows())
        assertEquals("message 2", screen.rowText(0))
        assertEquals("message 0", screen.rowText(2))
        assertEquals(View.GONE, screen.activity.findViewById<View>(R.id.emptyView).visibility)
        screen.close()
    }

    @Test
    fun aViewMadeAgainShowsTheNewestRowAndStillPages() {
        // Of 30 seeded messages, only the first page of 20 shows, so a second page remains.
        val screen = ChatScreen().open(seeded = 30, shown = 20)
        val fragment = screen.activity.chatFragment
        // Detach and attach make the fragment's view again while keeping the fragment; commitNow
        // runs each change before the next line.
        screen.activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        screen.activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        screen.awaitMain { screen.connectionText() == "Connected" && !screen.presenter().viewModel().isLoading() }
        // A scroll state of 0 is RecyclerView's idle state.
        screen.awaitMain { screen.layOut(); screen.list().scrollState == 0 }
        assertEquals(0, screen.firstVisible())
        // Scrolling to the last loaded row, 19, must load the remaining 10 rows.
        screen.list().scrollToPosition(19)
        screen.layOut()
        screen.awaitMain { screen.rows() == 30 }
        screen.close()
    }

    @Test
    fun showsTheEmptyViewWhenTheConversationHasNoMessages() {
        val screen = ChatScreen().open()
        assertEquals(View.VISIBLE, screen.activity.findViewById<View>(R.id.emptyView).visibility)
        assertEquals(View.INVISIBLE, screen.list().visibility)
        screen.close()
    }

    @Test
    fun sentTextIsPendingUntilTheServerAcknowledgesIt() {
        val screen = ChatScreen().open()
        screen.send("hello")
        screen.awaitMain { screen.rows() == 1 }
        assertEquals("hello", screen.rowText(0))
        // The status empties once the server acknowledges the message.
        screen.awaitMain { screen.rowStatus(0) == "" }
        assertTrue(screen.serverMessages().contains("\"text\":\"hello\""))
        screen.close()
    }

    @Test
    fun sentTextIsMarkedNotSentWhenNoAckComesInFiveSeconds() {
        val screen = ChatScreen().open()
        // Disconnected before sending, so no acknowledgement can come. awaitMain moves the looper
        // clock 50 ms each round, so the five-second timeout passes well within its ten-second
        // wall limit.
        screen.presenter().socket?.disconnect()
        screen.awaitMain { screen.connectionText() == "Not connected" }
        screen.send("lost")
        screen.awaitMain { screen.rows() == 1 }
        assertEquals("Sending…", screen.rowStatus(0))
        screen.awaitMain { screen.rowStatus(0) == "Not sent" }
        screen.close()
    }
}
