package com.valvolor.chat.demo.chat.fragment.view

import android.widget.Toast
import com.valvolor.chat.R
import com.valvolor.chat.interfaces.FileNotValidHandler

/** Tells the user, in a toast, that the picked file is too large or of a type the chat does not take. */
internal class FileNotValidHandlerImpl(private val fragment: ChatFragment) : FileNotValidHandler {

    override fun onFileNotValid() {
        fragment.context?.let { Toast.makeText(it, R.string.chat_file_not_valid, Toast.LENGTH_LONG).show() }
    }
}
