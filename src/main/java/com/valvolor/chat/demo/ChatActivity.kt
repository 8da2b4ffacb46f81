/*
 * On creation, finds or creates the one ChatFragment in its container and binds the attachment
 * chooser to it. Result callbacks act only on success, and permission callbacks act only when
 * every requested permission was granted.
 */
package com.valvolor.chat.demo

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valvolor.chat.demo.chat.fragment.view.ChatFragment
import com.valvolor.chat.util.camera.CameraUriHolder

/**
 * Hosts the chat: shows ChatFragment, hands it the attachment chooser, and routes the pickers'
 * and the camera's results (300 images, 301 files, 172 camera) and the permission results (172
 * camera, 300 gallery, 301 files) back to it.
 */
class ChatActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; because it is lateinit, reading it before then throws.
     */
    internal lateinit var chatFragment: ChatFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        // After a configuration change the fragment manager has already restored the fragment, so
        // it is reused rather than a second one being added.
        chatFragment = supportFragmentManager.findFragmentById(R.id.chatFragmentContainerRoot) as? ChatFragment
            ?: ChatFragment().also {
                // commitNow adds the fragment at once, so it exists before bind is called on the
                // next line.
                supportFragmentManager.beginTransaction().add(R.id.chatFragmentContainerRoot, it).commitNow()
            }
        // Runs on every creation, so a restored fragment is bound to a chooser for this new
        // activity.
        chatFragment.bind(AttachmentChooser(this, chatFragment), null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick does nothing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            300 -> chatFragment.handleImages(pickedUris(data))
            301 -> chatFragment.handleFiles(pickedUris(data))
            // This branch ignores data; the image's Uri comes from CameraUriHolder instead.
            172 -> chatFragment.uploadImage(CameraUriHolder.get())
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, which Android gives when the request is interrupted, or any denied
        // permission ends the handling here.
        if (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) return
        when (requestCode) {
            // With permission now granted, the same check that asked for it runs again.
            172 -> chatFragment.checkPermissionForCamera()
            300 -> chatFragment.checkPermissionForGallery()
            301 -> chatFragment.checkPermissionForFiles()
        }
    }

    /** Several picks come in the result's clipData, a single one in its data. */
    private fun pickedUris(data: Intent?): List<Uri> {
        // With no data the list is empty; with a single pick and no clipData, it holds that one
        // Uri.
        val clipData = data?.clipData ?: return listOfNotNull(data?.data)
        // For three picks, indexes 0, 1 and 2 give three Uris in clipData's order.
        return (0 until clipData.itemCount).map { clipData.getItemAt(it).uri }
    }
}
