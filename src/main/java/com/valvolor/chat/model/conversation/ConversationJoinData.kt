/*
 * Carries one optional user id, which is null unless given.
 */
package com.valvolor.chat.model.conversation

data class ConversationJoinData(
    val userId: String? = null
)
