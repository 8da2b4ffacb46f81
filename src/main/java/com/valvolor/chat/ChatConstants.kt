package com.valvolor.chat

object ChatConstants {

    val texts = Texts()

    /** The chat's look and the authority of its FileProvider. */
    class Texts {
        fun emptyText(): Int = R.string.chat_empty

        fun emptyTextSize(): Float = 16f

        fun emptyIcon(): Int = R.drawable.chat_empty_icon

        fun fileProviderAuthority(): String = "com.application.xeropan.chat.fileprovider"
    }
}
