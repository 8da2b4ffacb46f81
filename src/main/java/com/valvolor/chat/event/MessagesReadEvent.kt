package com.valvolor.chat.event

/** The other side read the conversation up to messageId. */
data class MessagesReadEvent(val messageId: String?)
