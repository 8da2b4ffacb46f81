package lib.chat.core.event

/** The id of the last message of the first page. */
data class LastMessageEvent(val messageId: String?)
