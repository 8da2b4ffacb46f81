/*
 * Holds the chat list state and runs the controller's message, delete and upload requests. List
 * methods edit the mutable messages list in place, then store a copy of the state so that
 * observers of state() get a new value. Requests subscribe on the io scheduler, deliver on the
 * main thread and pass their results to separate consumer classes, and each subscription is
 * registered through addDisposable.
 */
package com.valvolor.chat.demo.chat.fragment.logic

import android.annotation.SuppressLint
import com.valvolor.chat.model.message.Message
import com.valvolor.chat.model.message.MessageStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import lib.chat.core.base.controller.ChatController
import lib.chat.core.base.presentation.viewmodel.BaseViewModel
import java.io.File

class ChatViewModel(private val controller: ChatController) : BaseViewModel<ChatViewState>() {

    /**
     * Every later update copies the current value, so without this initial state each copy call
     * would yield null and no update would stick.
     */
    init {
        state().value = ChatViewState()
    }

    // more pages exist while the loaded pages times the page size stay below the total
    internal fun hasMoreMessages(totalPages: Int?, currentPage: Int?, size: Int?): Boolean {
        // For example, page 2 with size 20 against a total of 50 gives 40 < 50, so the result is
        // true; any null argument gives false.
        return currentPage != null && size != null && totalPages != null && (size * currentPage).compareTo(totalPages) < 0
    }

    fun prependMessage(message: Message) {
        val messages = state().value?.messages
        // Inserts at index 0. When the state holds no list, an empty list is stored and the
        // message is not kept.
        messages?.add(0, message)

        state().value = state().value?.copy(
            messages = messages ?: arrayListOf()
        )
    }

    /**
     * A message without an id sends an empty id to the controller.
     */
    fun deleteMessage(message: Message, conversationId: String, success: Consumer<String>) {
        addDisposable(
            controller.deleteMessage(conversationId, message.id ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    DeleteMessageConsumer(this, message, success),
                    DeleteMessageErrorConsumer(this)
                )
        )
    }

    @SuppressLint("CheckResult")
    fun loadMessages(conversationId: String, page: Int) {
        // loadingMore is raised before the request and cleared by the consumers; pages are always
        // requested 20 at a time.
        state().value = state().value?.copy(loadingMore = true)

        addDisposable(
            controller.getMessages(conversationId, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    MessagesPageConsumer(this, page),
                    MessagesErrorConsumer(this)
                )
        )
    }

    fun replaceSentMessage(messageClientId: String, message: Message) {
        val messages = state().value?.messages

        // Only the first entry with this client id changes, and it is edited in place. With no
        // match the state is written back unchanged.
        messages?.firstOrNull { it?.clientId == messageClientId }?.apply {
            id = message.id
            createdAt = message.createdAt
            status = MessageStatus.SENT
            text = message.text
        }

        state().value = state().value?.copy(
            messages = messages ?: arrayListOf()
        )
    }

    fun loadMessagesBefore(conversationId: String, lastMessageTimestamp: String) {
        // This uses the same error consumer as loadMessages, so a failure here also clears
        // loadingMore.
        state().value = state().value?.copy(loadingMore = true)

        addDisposable(
            controller.getMessagesFrom(conversationId, lastMessageTimestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    MessagesSuccessConsumer(this),
                    MessagesErrorConsumer(this)
                )
        )
    }

    fun uploadFile(conversationId: String, senderId: String, file: File, success: Consumer<Message>?, onError: Consumer<String>) {
        addDisposable(
            controller.uploadFileToMessage(conversationId, senderId, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    UploadSuccessConsumer(success),
                    UploadErrorConsumer(onError, senderId)
                )
        )
    }

    fun prependMessages(messages: MutableList<Message>) {
        val current = state().value?.messages
        // The new messages keep their order, and the first one goes to index 0.
        current?.addAll(0, messages)

        state().value = state().value?.copy(
            messages = current ?: arrayListOf()
        )
    }

    fun removeMessage(messageId: String?) {
        val messages = state().value?.messages
        // Unlike the edit methods, this re-emits the state only when a match is removed. A null id
        // matches the first entry whose id is null.
        messages?.firstOrNull { it?.id == messageId }?.let {
            messages.remove(it)
            state().value = state().value?.copy(
                messages = messages
            )
        }
    }

    fun uploadImage(conversationId: String, senderId: String, file: File, success: Consumer<Message>?, onError: Consumer<Boolean>) {
        addDisposable(
            controller.uploadImageToMessage(conversationId, senderId, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    UploadImageSuccessConsumer(success),
                    UploadImageErrorConsumer(onError)
                )
        )
    }

    fun replaceSentMessages(modifiedMessages: List<Message>) {
        val current = state().value?.messages

        // Each incoming message replaces the entry with the same id and is itself marked sent and
        // not failed. Ids that are not in the list are skipped.
        modifiedMessages.forEach { message ->
            current?.indexOfFirst { it?.id == message.id }?.let {
                if (it < 0) return@let

                message.status = MessageStatus.SENT
                message.isFailed = false

                current[it] = message
            }
        }

        state().value = state().value?.copy(
            messages = current ?: arrayListOf()
        )
    }

    fun removeMessageByClientId(clientId: String?) {
        val messages = state().value?.messages
        messages?.firstOrNull { it?.clientId == clientId }?.let {
            messages.remove(it)
            state().value = state().value?.copy(
                messages = messages
            )
        }
    }

    fun markMessageFailed(clientId: String) {
        val messages = state().value?.messages
        // Marks only the first entry with this client id, and writes the state back whether or not
        // one matched.
        messages?.firstOrNull { it?.clientId == clientId }?.apply {
            status = MessageStatus.FAILED
            isFailed = true
        }

        state().value = state().value?.copy(
            messages = messages ?: arrayListOf()
        )
    }

    fun clearMessages() {
        // Leaves loadingMore true, so isLoading reports true until a consumer clears it.
        state().value = state().value?.copy(
            loadingMore = true,
            messages = arrayListOf(),
            hasMoreMessages = true
        )
    }

    /**
     * Returns the same list object that the methods above edit, not a copy.
     */
    fun getMessages(): List<Message?> = state().value?.messages ?: arrayListOf()

    fun isLoading(): Boolean = state().value?.loadingMore ?: false
}
