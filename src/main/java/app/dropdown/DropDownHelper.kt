/*
 * Shows a modal ListPopupWindow of DropDownModel items anchored to a view and keeps a reference to
 * the window most recently shown. showPopup builds a new window on every call, replaces the stored
 * reference, and attaches an item click listener. That listener closes the window and may reopen
 * it with the clicked item's sub items. closePopup dismisses the stored window only if it is
 * showing.
 */
package app.dropdown

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ListPopupWindow
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import app.chat.core.util.display.ScreenUtils
import com.valvolor.chat.demo.R
import com.valvolor.chat.model.common.DropDownModel

class DropDownHelper(
    private var context: Context,
    private var listPopupWindow: ListPopupWindow?
) {
    interface OnItemClicked {
        fun onItemClicked(itemClicked: DropDownModel?)
    }

    private fun createListPopupWindow(
        anchor: View,
        width: Int,
        items: List<DropDownModel>?,
        callback: OnItemClicked
    ): ListPopupWindow {
        val popup = ListPopupWindow(context)
        // A null list becomes an empty one, so the adapter always receives a list.
        val dropDownItems = items ?: ArrayList()
        val adapter = DropDownAdapter(context, dropDownItems, callback)
        popup.anchorView = anchor
        popup.setBackgroundDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.drop_down_bg
            )
        )
        popup.width = width
        popup.setAdapter(adapter)
        return popup
    }

    internal fun closePopup() {
        try {
            if (listPopupWindow != null && listPopupWindow!!.isShowing) {
                listPopupWindow!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    fun showPopup(
        anchor: View,
        listPopupItems: List<DropDownModel>?,
        callback: OnItemClicked,
        dismissListener: PopupWindow.OnDismissListener?
    ) {

        listPopupWindow = createListPopupWindow(
            anchor,
            (ScreenUtils.getScreenWidth(context) * 0.7f).toInt(),
            listPopupItems, //If null is passed, the popup will be empty.
            callback
        )
        listPopupWindow?.setDropDownGravity(Gravity.END)
        // A negative offset equal to the anchor height lifts the list so that it starts over the
        // anchor rather than below it.
        listPopupWindow?.verticalOffset = -anchor.height
        listPopupWindow?.isModal = true
        listPopupWindow?.setOnItemClickListener(
            DropDownItemClickListener(
                this,
                callback,
                anchor,
                dismissListener
            )
        )

        if (dismissListener != null) {
            listPopupWindow?.setOnDismissListener(dismissListener)
        }
        listPopupWindow?.show()
    }


}
