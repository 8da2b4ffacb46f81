package com.valvolor.chat.demo.chat.fragment.logic

/** The rows show the view model's messages again. */
class PostMessageRefreshTask(private val presenter: ChatPresenter) : Runnable {

    override fun run() {
        presenter.adapter?.submitMessages(presenter.viewModel().getMessages())
    }
}
