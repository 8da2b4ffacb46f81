package com.valvolor.chat.interfaces

/** Told when a picked file is too large or of a type the chat does not take. */
interface FileNotValidHandler {
    fun onFileNotValid()
}
