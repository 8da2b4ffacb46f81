/*
 * Declares the chat server's REST calls as Rx Singles, each giving one result or one error.
 * Messages can be fetched by page or from a timestamp, deleted with an acknowledgement, or created
 * by uploading an image or file, which returns the new message.
 */
package lib.chat.core.base.controller

import com.valvolor.chat.model.message.DeleteMessageAck
import com.valvolor.chat.model.message.Message
import com.valvolor.chat.model.message.MessageListWrapper
import io.reactivex.Single
import java.io.File

/** The chat server's REST calls. */
interface ChatController {

    fun getMessages(conversationId: String, page: Int, limit: Int): Single<MessageListWrapper>

    /**
     * This fetch is keyed by the last message's timestamp, passed as a string, rather than by a
     * page number.
     */
    fun getMessagesFrom(conversationId: String, lastMessageTimestamp: String): Single<MessageListWrapper>

    fun deleteMessage(conversationId: String, messageId: String): Single<DeleteMessageAck>

    fun uploadImageToMessage(conversationId: String, senderId: String, file: File): Single<Message>

    fun uploadFileToMessage(conversationId: String, senderId: String, file: File): Single<Message>
}
