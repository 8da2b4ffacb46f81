/*
 * Drives ChatActivity's attachment flows under Robolectric against the running chat server:
 * gallery images, a camera photo, a picked file and a rejected file. Each test opens a ChatScreen
 * with storage permission granted and taps the attach button. It then picks an entry in the
 * chooser dialog, checks the request code of the picker activity that was started, and answers it
 * with URIs for files written into the cache through FileProvider. awaitSentAttachments then waits
 * until the rows carry served upload URLs and matches each row to the server's message list by id.
 */
package com.valvolor.chat.demo

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.os.Environment
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import chat.sdk.core.config.ChatConfig
import com.valvolor.chat.ChatConstants
import com.valvolor.chat.util.camera.CameraUriHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ChatAttachmentsTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own ChatScreen and
     * conversation.
     */
    private val screen = ChatScreen()

    /**
     * Grants only after opening, because the application comes from the activity that open builds.
     */
    private fun openGranted(vararg permissions: String): ChatScreen {
        screen.open()
        shadowOf(screen.activity.application).grantPermissions(*permissions)
        return screen
    }

    /** Picks the chooser's entry (0 gallery, 1 camera, 2 files) and answers the picker it opens. */
    private fun attach(entry: Int, expectedRequest: Int, result: Intent?) {
        screen.activity.findViewById<View>(R.id.attachButton).performClick()
        val chooser = ShadowDialog.getLatestDialog() as AlertDialog
        chooser.listView.performItemClick(null, entry, entry.toLong())
        // An always-true condition makes awaitMain run one 50 ms looper round, so the click's
        // work, including starting the picker, is done before the started activity is read.
        screen.awaitMain { true }
        val started = shadowOf(screen.activity).nextStartedActivityForResult
        assertEquals(expectedRequest, started.requestCode)
        // Hands the picker's RESULT_OK answer back to the activity with the started intent's
        // request code; a null result means the answer carries no data intent.
        shadowOf(screen.activity).receiveResult(started.intent, Activity.RESULT_OK, result)
    }

    private fun shared(name: String, text: String): Uri {
        // Writes the text into cacheDir/picked/name, making the folder if needed, and returns a
        // content URI from the app's FileProvider authority. The bytes are only the given text, so
        // "photo.png" is not a decodable image.
        val file = File(File(screen.activity.cacheDir, "picked").apply { mkdirs() }, name).apply { writeText(text) }
        return FileProvider.getUriForFile(screen.activity, ChatConstants.texts.fileProviderAuthority(), file)
    }

    /** Each attachment is one sent row and one server message, whose served URL the row takes. */
    private fun awaitSentAttachments(type: String, count: Int) {
        // This is a lambda rather than a snapshot, so each check re-reads the view model's current
        // list.
        val rows = { screen.presenter().viewModel().getMessages() }
        // Waits until there are exactly count rows and every one has a URL under the REST base
        // URL's uploads/ path, i.e. a URL the server served.
        screen.awaitMain { rows().size == count && rows().all { it!!.attachment?.url?.startsWith(ChatConfig.restUrl() + "uploads/") == true } }
        val served = screen.serverList()
        assertEquals(count, served.size)
        // single fails unless the server list holds exactly one message with the row's id.
        rows().forEachIndexed { position, row ->
            val attachment = served.single { it.getString("id") == row!!.id }.getJSONObject("attachment")
            // Type and URL are compared as one pair, so a mismatch reports both values.
            assertEquals(type to attachment.getString("url"), attachment.getString("type") to row!!.attachment!!.url)
            // An empty status is what a sent row shows; the send tests see "Sending…" and "Not
            // sent" otherwise.
            assertEquals("", screen.rowStatus(position))
        }
    }

    @Test
    fun galleryImagesAreUploadedSentAndDeletedOnce() {
        openGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Two URIs in one ClipData form a multi-select gallery answer, so two rows are expected.
        val pictures = ClipData.newRawUri("pictures", shared("photo.png", "png")).apply { addItem(ClipData.Item(shared("other.png", "png"))) }
        // Chooser entry 0 must start the gallery picker with request code 300.
        attach(0, 300, Intent().apply { clipData = pictures })
        awaitSentAttachments("Image", 2)
        // Row 0 is the newest; a visible image view shows the attachment drawn as a picture.
        assertEquals(View.VISIBLE, screen.row(0).findViewById<View>(R.id.messageImage).visibility)
        screen.close()

        // Opening the same ChatScreen again builds a new activity on the same conversation, which
        // must load both sent images from the server as its two rows.
        screen.open(shown = 2)
        // The newest message, row 0, is the one deleted through its drop-down.
        val doomedId = screen.presenter().viewModel().getMessages().first()!!.id!!
        screen.row(0).performClick()
        // Builds the view of option 0, the only option a row's drop-down offers, and clicks it.
        screen.popupList().let { it.performItemClick(it.adapter.getView(0, null, it), 0, 0) }
        screen.awaitMain { screen.rows() == 1 }
        // Its id missing from the server's JSON shows the delete reached the server.
        assertFalse(screen.serverMessages().contains(doomedId))
        screen.close()
    }

    @Test
    fun cameraPhotoIsSavedUprightUploadedAndSent() {
        openGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        // Registers an activity that resolves the image-capture intent, so the app finds a camera
        // to start.
        shadowOf(screen.activity.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        // Chooser entry 1 is the camera, and it must start with request code 172.
        screen.activity.findViewById<View>(R.id.attachButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        val started = shadowOf(screen.activity).nextStartedActivityForResult
        assertEquals(172, started.requestCode)
        // The holder keeps the URI the app handed to the camera; the test writes the photo there
        // itself.
        val photo = CameraUriHolder.get()!!
        screen.activity.contentResolver.openOutputStream(photo)!!.use {
            // An 8 wide by 6 high JPEG.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // Taken upright: the saved picture is turned a quarter.
        ExifInterface(File(screen.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.lastPathSegment!!).path).apply {
            // The orientation tag goes into the file behind that URI, found in the external
            // pictures folder by the URI's last path segment.
            setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString())
            saveAttributes()
        }
        // The camera answer carries no data, so the app has to read the photo from the URI it
        // holds.
        shadowOf(screen.activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        awaitSentAttachments("Image", 1)
        // Exactly one file must exist in cacheDir/camera; single fails otherwise.
        val saved = BitmapFactory.decodeFile(File(screen.activity.cacheDir, "camera").listFiles()!!.single().path)
        // 6 wide by 8 high is the 8 by 6 picture turned a quarter, as its orientation tag asks.
        assertEquals(6 to 8, saved.width to saved.height)
        screen.close()
    }

    @Test
    fun pickedFilesAreUploadedAndSent() {
        openGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
        val notes = shared("notes.txt", "some notes")
        // Chooser entry 2 opens the file picker with request code 301.
        attach(2, 301, Intent().apply { clipData = ClipData.newRawUri("files", notes) })
        awaitSentAttachments("File", 1)
        // The server keeps the picked file's name, and the row shows that name as its text.
        assertEquals("notes.txt", screen.serverList().single().getJSONObject("attachment").getString("name"))
        assertEquals("notes.txt", screen.rowText(0))
        screen.close()
    }

    @Test
    fun invalidFileShowsTheValidationErrorAndIsNotUploaded() {
        openGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
        // A single URI set as data rather than clipData, for a .zip file, answered through the
        // gallery entry.
        attach(0, 300, Intent().setData(shared("archive.zip", "zip bytes")))
        // Waits for any toast, then checks that it is the not-valid message.
        screen.awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(screen.activity.getString(R.string.chat_file_not_valid), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.serverMessages().contains("Attachment"))
        screen.close()
    }
}
