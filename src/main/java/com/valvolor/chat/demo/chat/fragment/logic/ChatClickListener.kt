/*
 * Each click on the view shows the presenter's input handler, and does nothing while that handler
 * is null.
 */
package com.valvolor.chat.demo.chat.fragment.logic

import android.view.View

internal class ChatClickListener(val presenter: ChatPresenter) : View.OnClickListener {

    override fun onClick(v: View?) {
        presenter.inputClickHandler?.show()
    }
}
