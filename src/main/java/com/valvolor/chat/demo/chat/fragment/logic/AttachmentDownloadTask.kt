/*
 * Reads the message's stored local URI and, when one is set, passes the URI's resolved path and
 * the session user id to safeLet, together with an AttachmentDownloadAction built from that URI
 * and this task.
 */
package com.valvolor.chat.demo.chat.fragment.logic

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.valvolor.chat.model.message.Message
import lib.chat.core.ChatSession
import lib.chat.core.base.util.safeLet
import lib.chat.core.common.UriPathResolver

internal class AttachmentDownloadTask(
    val context: AppCompatActivity,
    val presenter: ChatPresenter,
    val message: Message,
    val clientId: String
) : Runnable {

    override fun run() {
        message.attachment?.localUri?.let { uriString ->
            Uri.parse(uriString)?.let { uri ->
                safeLet(UriPathResolver.getPath(context, uri) to ChatSession.userId,
                    AttachmentDownloadAction(uri, this))
            }
        }
    }
}
