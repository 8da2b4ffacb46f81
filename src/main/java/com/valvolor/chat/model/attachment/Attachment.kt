package com.valvolor.chat.model.attachment

data class Attachment(
    val type: AttachmentType? = null,
    var url: String? = null,
    var thumbnail: String? = null,
    val name: String? = null
) {
    /** The attachment's content on this device: the thumbnail it was picked or taken as. */
    var localUri: String?
        get() = thumbnail
        set(value) {
            thumbnail = value
        }
}
