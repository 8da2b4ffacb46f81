package com.valvolor.chat.demo.chat.fragment.logic

/** Tells the server the user read the conversation up to lastMessageId. */
class ReadReceiptCallback(private val presenter: ChatPresenter) : (String, String) -> Unit {

    override fun invoke(userId: String, lastMessageId: String) {
        presenter.sendMessageRead(lastMessageId)
    }
}
