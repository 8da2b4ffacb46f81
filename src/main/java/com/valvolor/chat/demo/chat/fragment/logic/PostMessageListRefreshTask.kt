package com.valvolor.chat.demo.chat.fragment.logic

/** The list shows the view model's messages again, or the empty view when there are none. */
class PostMessageListRefreshTask(private val presenter: ChatPresenter) : Runnable {

    override fun run() {
        val messages = presenter.viewModel().getMessages()
        presenter.adapter?.submitMessages(messages)
        presenter.updateEmptyState(messages.filterNotNull(), presenter.viewModel().isLoading())
    }
}
