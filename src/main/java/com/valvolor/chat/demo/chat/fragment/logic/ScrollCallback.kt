package com.valvolor.chat.demo.chat.fragment.logic

/** A tap on the new-message banner scrolls the list down to the newest message. */
class ScrollCallback(private val presenter: ChatPresenter) : (Boolean) -> Unit {

    override fun invoke(fromNotification: Boolean) {
        if (fromNotification) {
            presenter.view().scrollListTo(0, true)
        }
    }
}
