package com.valvolor.chat.demo.chat.fragment.logic

import android.view.View

/** The scroll-down icon: the list goes to the newest message and the icon hides. */
class RefreshListener(private val presenter: ChatPresenter) : View.OnClickListener {

    override fun onClick(v: View?) {
        presenter.view().scrollListTo(0, true)
        presenter.view().setScrollDownIconVisibility(false, false)
    }
}
