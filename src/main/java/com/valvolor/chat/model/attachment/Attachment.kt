package com.valvolor.chat.model.attachment

data class Attachment(
    val type: AttachmentType? = null,
    var url: String? = null,
    var thumbnail: String? = null,
    var localUri: String? = null,
    val name: String? = null
)
