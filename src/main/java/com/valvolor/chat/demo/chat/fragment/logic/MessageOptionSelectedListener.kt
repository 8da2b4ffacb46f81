/*
 * Acts on a choice from the message options popup by matching the item's title resource. Resend
 * sends image attachments to handleMessageTap and file attachments to postScroll. Other attachment
 * types, a null item or an unmatched title do nothing.
 */
package com.valvolor.chat.demo.chat.fragment.logic

import android.view.View
import com.valvolor.chat.model.attachment.AttachmentType
import com.valvolor.chat.model.common.DropDownModel
import com.valvolor.chat.model.message.Message
import lib.chat.core.R
import app.dropdown.DropDownHelper

class MessageOptionSelectedListener internal constructor(
    internal val optionsAction: MessageOptionsAction,
    val anchor: View,
    val options: List<DropDownModel>,
    val message: Message
) : DropDownHelper.OnItemClicked {

    override fun onItemClicked(item: DropDownModel?) {
        // Matching uses the title string resource, not the option id.
        when (item?.title) {

            R.string.chat_resend -> {
                if (message.attachment?.type == AttachmentType.Image)
                    optionsAction.presenter.handleMessageTap(message)

                if (message.attachment?.type == AttachmentType.File)
                    optionsAction.presenter.postScroll(message)
            }

            // Delete is routed through handleMessageTap.
            R.string.chat_delete_message -> optionsAction.presenter.handleMessageTap(message)
        }
    }
}
