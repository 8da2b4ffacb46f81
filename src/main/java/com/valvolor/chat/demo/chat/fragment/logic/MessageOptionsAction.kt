/*
 * Builds and shows the options popup for a message when called with the message and an anchor
 * view. Retry is listed first, and only for attachment messages whose status is anything other
 * than SENT; delete is always offered. The popup appears only when the presenter's view has a
 * context, and the choice goes to a MessageOptionSelectedListener that holds this action.
 */
package com.valvolor.chat.demo.chat.fragment.logic

import android.view.View
import com.valvolor.chat.model.common.DropDownModel
import com.valvolor.chat.model.message.Message
import com.valvolor.chat.model.message.MessageOption
import com.valvolor.chat.model.message.MessageStatus
import com.valvolor.chat.model.message.MessageType
import lib.chat.core.R
import app.dropdown.DropDownHelper

internal class MessageOptionsAction(val presenter: ChatPresenter) : (Message, View) -> Unit {

    override fun invoke(message: Message, anchor: View) {
        showOptions(message, anchor)
    }

    fun showOptions(message: Message, anchor: View) {

        val options = mutableListOf<DropDownModel>()

        if (message.type == MessageType.Attachment && message.status != MessageStatus.SENT)
            options.add(
                DropDownModel(
                    MessageOption.RETRY.ordinal,
                    R.string.chat_resend
                )
            )

        options.add(
            DropDownModel(
                MessageOption.DELETE.ordinal,
                R.string.chat_delete_message
            )
        )

        presenter.view().context?.let { context ->
            DropDownHelper(context, null)
                .showPopup(
                    anchor,
                    options,
                    MessageOptionSelectedListener(this, anchor, options, message),
                    {  }
                )
        }
    }
}
