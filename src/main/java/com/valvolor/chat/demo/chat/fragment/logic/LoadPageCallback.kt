package com.valvolor.chat.demo.chat.fragment.logic

/** Loads the given page of older messages. */
class LoadPageCallback(private val presenter: ChatPresenter) : (Int) -> Unit {

    override fun invoke(page: Int) {
        presenter.loadPage(page)
    }
}
