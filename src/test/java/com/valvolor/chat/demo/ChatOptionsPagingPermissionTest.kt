/*
 * Checks the message drop-down, paging and the storage-permission notice. The drop-down tests read
 * the latest ListPopupWindow's rows and click them, including a nested item that opens a second
 * list. The paging test scrolls to the last loaded row and waits for the next page. The permission
 * test denies storage, expects the notice, then answers the permission request and expects the
 * matching picker.
 */
package com.valvolor.chat.demo

import android.Manifest
import android.content.pm.PackageManager
import android.widget.ListView
import android.widget.TextView
import app.dropdown.DropDownHelper
import com.valvolor.chat.demo.chat.fragment.view.ChatFragment
import com.valvolor.chat.model.common.DropDownModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChatOptionsPagingPermissionTest {

    /**
     * Builds each adapter row and reads its optionItem text, giving the labels in order.
     */
    private fun optionTexts(list: ListView) =
        (0 until list.adapter.count).map { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.optionItem).text.toString() }

    @Test
    fun deleteFromTheDropDownRemovesTheMessageOnTheServerAndInTheList() {
        val screen = ChatScreen().open(seeded = 2)
        val doomedId = screen.presenter().viewModel().getMessages().first()!!.id!!
        // Clicking the newest row opens its drop-down, which here offers only "Delete".
        screen.row(0).performClick()
        val list = screen.popupList()
        assertEquals(listOf("Delete"), optionTexts(list))
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        screen.awaitMain { screen.rows() == 1 }
        assertEquals("message 0", screen.rowText(0))
        assertFalse(screen.serverMessages().contains(doomedId))
        screen.close()
    }

    @Test
    fun aNestedItemOpensASecondDropDown() {
        val screen = ChatScreen().open()
        val clicked = mutableListOf<Int?>()
        // A Resend item with id 1 whose single child is Delete with id 2.
        val nested = DropDownModel(1, R.string.chat_resend, listOf(DropDownModel(2, R.string.chat_delete_message)))
        DropDownHelper(screen.activity, null).showPopup(screen.list(), listOf(nested),
            object : DropDownHelper.OnItemClicked {
                override fun onItemClicked(itemClicked: DropDownModel?) {
                    clicked.add(itemClicked?.id)
                }
            }, null)
        val first = screen.popupList()
        first.performItemClick(first.adapter.getView(0, null, first), 0, 0)
        val second = screen.popupList()
        // The first click opens a separate popup holding the children.
        assertNotSame(first, second)
        assertEquals(listOf("Delete"), optionTexts(second))
        second.performItemClick(second.adapter.getView(0, null, second), 0, 0)
        // The listener hears the parent's id and then the child's, so a nested choice reports
        // both.
        assertEquals(listOf(1, 2), clicked)
        screen.close()
    }

    @Test
    fun olderPagesLoadWhenTheListIsScrolledToItsEnd() {
        // 45 seeded messages with 20 per page show 20 rows at first.
        val screen = ChatScreen().open(seeded = 45)
        assertEquals(20, screen.rows())
        screen.list().scrollToPosition(19)
        screen.layOut()
        // Reaching row 19 loads page 2, making 40 rows.
        screen.awaitMain { screen.rows() == 40 }
        // Index 39 holds "message 5": page one is messages 44 down to 25, and page two is 24 down
        // to 5.
        assertEquals("message 5", screen.presenter().viewModel().getMessages()[39]?.text)
        screen.close()
    }

    @Test
    fun thePermissionNoticeComesBeforeTheGalleryOrTheFilesWhenStorageIsNotGranted() {
        // Runs both cases, each on a fresh screen: gallery with its notice and code 300, files
        // with code 301.
        for ((ask, notice, code) in listOf(
            Triple(ChatFragment::checkPermissionForGallery, R.string.chat_permission_gallery, 300),
            Triple(ChatFragment::checkPermissionForFiles, R.string.chat_permission_files, 301))) {
            val screen = ChatScreen().open()
            shadowOf(screen.activity.application).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            // Calls the fragment's check directly rather than going through the chooser.
            ask(screen.activity.chatFragment)
            // One looper round lets the notice show.
            screen.awaitMain { true }
            assertEquals(screen.activity.getString(notice), screen.activity.findViewById<TextView>(R.id.permissionText).text.toString())
            screen.activity.findViewById<android.view.View>(R.id.permissionContinue).performClick()
            val request = shadowOf(screen.activity).lastRequestedPermission
            // The picker's code, so the granted request opens it.
            assertEquals(code, request.requestCode)
            assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), request.requestedPermissions.toList())

            shadowOf(screen.activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            // Sends the system's grant answer with the same code, after the shadow has granted the
            // permission.
            screen.activity.onRequestPermissionsResult(code, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            // The granted answer must start the picker with that same code.
            assertEquals(code, shadowOf(screen.activity).nextStartedActivityForResult.requestCode)
            screen.close()
        }
    }
}
