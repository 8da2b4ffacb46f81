/*
 * Keeps its own copy of the messages and redraws all rows whenever submitMessages or updateState
 * replaces them. A row shows the author, the text or a file's name, an image slot for images, and
 * a failed, sending or empty status. Ids given to addPendingMessage count as sending until
 * refreshMessage drops them and redraws that row. After setEnabled(false), taps do nothing.
 */
package com.valvolor.chat.ui.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvolor.chat.R
import com.valvolor.chat.model.attachment.AttachmentType
import com.valvolor.chat.model.message.Message
import com.valvolor.chat.model.message.MessageStatus

/**
 * The chat's rows, newest first: text, image or file messages with their author and whether they
 * are still being sent or failed. A tap on a row while the list is enabled hands it to itemClick.
 */
class MessageAdapter(
    private val context: Context,
    messages: List<Message?>,
    private val itemClick: (Message, View) -> Unit
) : RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {

    /**
     * toMutableList makes a new list, so later changes to the list passed in do not reach the
     * rows.
     */
    val items: MutableList<Message?> = messages.toMutableList()
    /**
     * Holds the client ids still being sent; such a row reads sending unless its status is SENT.
     */
    private val pendingIds = mutableSetOf<String>()
    private var enabled = true

    inner class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val author: TextView = view.findViewById(R.id.messageAuthor)
        private val text: TextView = view.findViewById(R.id.messageText)
        private val image: ImageView = view.findViewById(R.id.messageImage)
        private val status: TextView = view.findViewById(R.id.messageStatus)

        fun bind(message: Message) {
            author.text = message.member?.name ?: message.authorId
            // updateBubbleStyle, called at the end of bind, resets this visibility and also hides
            // the author on own messages.
            author.visibility = if (message.showUserInfo) View.VISIBLE else View.GONE
            val attachment = message.attachment
            text.text = when (attachment?.type) {
                // A file label falls back from the attachment's name to the last path segment of
                // its URL, then of its thumbnail.
                AttachmentType.File -> attachment.name ?: Uri.parse(attachment.url ?: attachment.thumbnail ?: "").lastPathSegment
                else -> message.text
            }
            image.visibility = if (attachment?.type == AttachmentType.Image) View.VISIBLE else View.GONE
            status.text = when {
                // Failure is checked first. Because && binds tighter than ||, a pending id shows
                // sending only while its status is not SENT, whereas CREATED always does.
                message.isFailed || message.status == MessageStatus.FAILED -> context.getString(R.string.chat_message_failed)
                message.status == MessageStatus.CREATED || message.messageId in pendingIds && message.status != MessageStatus.SENT ->
                    context.getString(R.string.chat_message_sending)
                else -> ""
            }
            updateBubbleStyle()
            itemView.setOnClickListener { if (enabled) itemClick(message, it) }
        }

        fun hideUserInfo() {
            author.visibility = View.GONE
        }

        /** Own messages are drawn on the right in their own colour. */
        fun updateBubbleStyle() {
            // An invalid position such as -1 gives null from getOrNull, and the style is left as
            // it was.
            val message = items.getOrNull(bindingAdapterPosition) ?: return
            itemView.setBackgroundResource(if (message.isOwnMessage) R.color.chat_own_bubble else R.color.chat_other_bubble)
            author.visibility = if (message.showUserInfo && !message.isOwnMessage) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder =
        MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false))

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // A null slot is not bound, so the holder keeps its previous content.
        items[position]?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int = items.size

    fun submitMessages(messages: List<Message?>) {
        items.clear()
        items.addAll(messages)
        notifyDataSetChanged()
    }

    fun updateState(messages: List<Message?>) {
        submitMessages(messages)
    }

    fun addPendingMessage(messageId: String?) {
        messageId?.let { pendingIds.add(it) }
    }

    /** The message with that client id was sent: its row is drawn again. */
    fun refreshMessage(clientId: String) {
        // The id leaves the pending set even when no row has it.
        pendingIds.remove(clientId)
        val position = items.indexOfFirst { it?.clientId == clientId }
        if (position >= 0) notifyItemChanged(position)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
