/*
 * MessageAdapter shows name as a message's author, falling back to authorId.
 */
package com.valvolor.chat.model.message

data class ConversationMember(
    val id: String? = null,
    val userId: String? = null,
    val name: String? = null,
    val avatarUrl: String? = null
)
