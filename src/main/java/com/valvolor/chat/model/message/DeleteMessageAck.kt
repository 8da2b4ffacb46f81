/*
 * Holds one optional message id, which is null unless given.
 */
package com.valvolor.chat.model.message

data class DeleteMessageAck(
    val messageId: String? = null
)
