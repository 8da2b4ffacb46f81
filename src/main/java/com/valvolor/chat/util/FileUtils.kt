package com.valvolor.chat.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object FileUtils {

    /** Opens the file in an app that views it; nothing happens when no app can. */
    fun openFile(context: Context, uri: String) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setData(Uri.parse(uri))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}
