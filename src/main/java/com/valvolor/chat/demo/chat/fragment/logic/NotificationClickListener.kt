package com.valvolor.chat.demo.chat.fragment.logic

import android.view.View

/** A tap on the new-message banner: the scroll-down icon is no longer needed. */
class NotificationClickListener(private val presenter: ChatPresenter) : View.OnClickListener {

    override fun onClick(v: View?) {
        presenter.view().setScrollDownIconVisibility(false, false)
    }
}
