package com.valvolor.chat.demo.chat.fragment.logic

import android.view.View

internal class ChatClickListener(val fragment: ChatPresenter) : View.OnClickListener {

    override fun onClick(v: View?) {
        // With no input handler, the click does nothing.
        fragment.inputClickHandler?.show()
    }
}
