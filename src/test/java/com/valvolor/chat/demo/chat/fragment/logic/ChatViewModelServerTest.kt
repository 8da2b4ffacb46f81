/*
 * Loads pages from the running chat server into ChatViewModel through a real ChatRepository, each
 * test on a fresh conversation. loadPage expects isLoading to be true right after the call, then
 * runs the main looper until it clears. The tests read the view model's list and state and listen
 * on RxBus for the events a load publishes.
 */
package com.valvolor.chat.demo.chat.fragment.logic

import app.chat.core.data.repository.ChatRepository
import com.valvolor.chat.demo.chat.fragment.logic.ChatServerTestSupport.awaitMain
import lib.chat.core.base.bus.RxBus
import lib.chat.core.event.LastMessageEvent
import lib.chat.core.event.TooManyMessagesEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatViewModelServerTest {

    private val viewModel = ChatViewModel(ChatRepository())
    private val conversation = ChatServerTestSupport.newConversation()

    private fun loadPage(page: Int) {
        viewModel.loadMessages(conversation, page)
        assertTrue(viewModel.isLoading())
        awaitMain { !viewModel.isLoading() }
    }

    @Test
    fun pagesFillTheStateUntilTheLastOne() {
        // 25 messages give a full first page of 20 and a second page of 5.
        ChatServerTestSupport.seed(conversation, 25)
        val lastMessageIds = mutableListOf<String?>()
        val subscription = RxBus.listen(LastMessageEvent::class.java).subscribe { lastMessageIds.add(it.messageId) }

        loadPage(1)
        assertEquals(20, viewModel.getMessages().size)
        assertEquals("message 24", viewModel.getMessages().first()?.text)
        assertTrue(viewModel.state().value!!.hasMoreMessages)
        // Page one publishes LastMessageEvent once, with the id of its last row, the oldest
        // loaded.
        assertEquals(listOf(viewModel.getMessages().last()?.id), lastMessageIds)

        loadPage(2)
        // The second page appends its 5 older messages, ending at "message 0".
        assertEquals(25, viewModel.getMessages().size)
        assertEquals("message 0", viewModel.getMessages().last()?.text)
        assertFalse(viewModel.state().value!!.hasMoreMessages)
        subscription.dispose()
    }

    @Test
    fun tooManyMessagesBodyPublishesTheEventAndStopsLoading() {
        val events = mutableListOf<TooManyMessagesEvent>()
        val subscription = RxBus.listen(TooManyMessagesEvent::class.java).subscribe { events.add(it) }
        // Page 99 is expected to get the too-many-messages answer, publishing exactly one event
        // and leaving loadingMore false.
        loadPage(99)
        assertEquals(1, events.size)
        assertFalse(viewModel.state().value!!.loadingMore)
        subscription.dispose()
    }
}
