package com.valvolor.chat.util.camera

import android.net.Uri

/** Keeps the URI the camera writes its photo to until the capture's result arrives. */
object CameraUriHolder {

    private var uri: Uri? = null

    fun set(uri: Uri?) {
        this.uri = uri
    }

    fun get(): Uri? = uri
}
