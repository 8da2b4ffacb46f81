package com.valvolor.chat.interfaces

/** Offers the ways to attach something to a message. */
interface MessageInputClickHandler {
    fun show()
}
