/*
 * Tests ChatViewModel's local list rules, using a controller whose calls never finish, so only the
 * view model's own methods change the list. Each test starts from three pending rows, two of which
 * share client id c2. This shows that operations by client id touch only the first match. The
 * paging rule hasMoreMessages is checked with plain numbers.
 */
package com.valvolor.chat.demo.chat.fragment.logic

import com.valvolor.chat.model.message.Message
import com.valvolor.chat.model.message.MessageStatus
import io.reactivex.Single
import lib.chat.core.base.controller.ChatController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ChatViewModelRulesTest {

    /**
     * Single.never keeps every call pending, so no server answer can change the list during a
     * test.
     */
    private object NoServer : ChatController {
        override fun getMessages(conversationId: String, page: Int, limit: Int) = Single.never<com.valvolor.chat.model.message.MessageListWrapper>()
        override fun getMessagesFrom(conversationId: String, lastMessageTimestamp: String) = Single.never<com.valvolor.chat.model.message.MessageListWrapper>()
        override fun deleteMessage(conversationId: String, messageId: String) = Single.never<com.valvolor.chat.model.message.DeleteMessageAck>()
        override fun uploadImageToMessage(conversationId: String, senderId: String, file: File) = Single.never<Message>()
        override fun uploadFileToMessage(conversationId: String, senderId: String, file: File) = Single.never<Message>()
    }

    /**
     * prependMessage puts each row at index 0, so the order is "same client id", "second",
     * "first", with c2 at indexes 0 and 1.
     */
    private val viewModel = ChatViewModel(NoServer).apply {
        prependMessage(Message(messageId = "c1", text = "first", status = MessageStatus.CREATED))
        prependMessage(Message(messageId = "c2", text = "second", status = MessageStatus.CREATED))
        prependMessage(Message(messageId = "c2", text = "same client id", status = MessageStatus.CREATED))
    }

    /**
     * Finds the first row with that text; fails if there is none.
     */
    private fun byText(text: String) = viewModel.getMessages().first { it?.text == text }!!

    @Test
    fun sentMessagesReplaceTheirPendingRows() {
        // Replacing by c2 changes index 0, which takes the server's id and text and the status
        // SENT.
        viewModel.replaceSentMessage("c2", Message(id = "s2", text = "from server", createdAt = "t2"))
        val replaced = viewModel.getMessages()[0]!!
        assertEquals("s2", replaced.id)
        assertEquals(MessageStatus.SENT, replaced.status)
        assertEquals("from server", replaced.text)
        assertNull("only the first match changes", byText("second").id)

        // An unknown client id changes nothing and adds nothing.
        viewModel.replaceSentMessage("unknown", Message(id = "x"))
        assertEquals(3, viewModel.getMessages().size)

        // Matching by server id s2 takes the new text but keeps SENT and clears isFailed, whatever
        // the incoming message says; an id not in the list is not added.
        viewModel.replaceSentMessages(listOf(
            Message(id = "s2", text = "edited", status = MessageStatus.FAILED, isFailed = true),
            Message(id = "absent", text = "not added")))
        assertEquals(3, viewModel.getMessages().size)
        val edited = viewModel.getMessages()[0]!!
        assertEquals("edited", edited.text)
        assertEquals(MessageStatus.SENT, edited.status)
        assertFalse(edited.isFailed)
    }

    @Test
    fun failedAndRemovedByClientIdTouchOnlyTheFirstMatch() {
        // Only index 0, the first c2 row, becomes FAILED.
        viewModel.markMessageFailed("c2")
        assertEquals(MessageStatus.FAILED, viewModel.getMessages()[0]?.status)
        assertTrue(viewModel.getMessages()[0]!!.isFailed)
        assertEquals(MessageStatus.CREATED, byText("second").status)

        // Removing by c2 drops only the first match; the other c2 row, "second", stays.
        viewModel.removeMessageByClientId("c2")
        assertEquals(listOf("second", "first"), viewModel.getMessages().map { it?.text })
        viewModel.removeMessageByClientId("nobody")
        assertEquals(2, viewModel.getMessages().size)
    }

    @Test
    fun moreMessagesWhileLoadedPagesStayBelowTheTotal() {
        // With 2 pages of 20 loaded, 40 is below a total of 45, so more remain; 40 of 40 leaves
        // none, and any null argument means none.
        assertTrue(viewModel.hasMoreMessages(45, 2, 20))
        assertFalse(viewModel.hasMoreMessages(40, 2, 20))
        assertFalse(viewModel.hasMoreMessages(null, 2, 20))
        assertFalse(viewModel.hasMoreMessages(45, null, 20))
        assertFalse(viewModel.hasMoreMessages(45, 2, null))
    }
}
