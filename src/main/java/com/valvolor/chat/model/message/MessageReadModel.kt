/*
 * Pairs a user id with a message id; both are nullable and null by default.
 */
package com.valvolor.chat.model.message

data class MessageReadModel(
    val userId: String? = null,
    val messageId: String? = null
)
