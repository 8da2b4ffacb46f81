package com.valvolor.chat.demo.chat.fragment.logic

/** The server took the message with that client id under messageId: its row becomes sent. */
class AckCallback(private val presenter: ChatPresenter) : (String, String) -> Unit {

    override fun invoke(clientId: String, messageId: String) {
        presenter.mainHandler.post {
            presenter.viewModel().getMessages().firstOrNull { it?.clientId == clientId }?.let { pending ->
                MessageUpdateTask(presenter, clientId, pending.copy(id = messageId)).run()
            }
        }
    }
}
