package app.dropdown

import android.view.View
import android.widget.AdapterView
import android.widget.PopupWindow

internal class DropDownItemClickListener(
    private val helper: DropDownHelper,
    private val callback: DropDownHelper.OnItemClicked,
    private val anchor: View,
    private val dismissListener: PopupWindow.OnDismissListener?
) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Close the drop down view first
        helper.closePopup()
        // The cast holds because DropDownAdapter always returns DropDownListItemView rows.
        val item = view as DropDownListItemView
        val itemClicked = item.model
        callback.onItemClicked(itemClicked)
        // Open the nested options of the clicked item, if it has any
        itemClicked?.subItems?.let {
            if (it.isNotEmpty()) {
                // Reuses the same anchor, callback and dismiss listener, so sub-items can nest to
                // any depth.
                helper.showPopup(anchor, itemClicked.subItems, callback, dismissListener)
            }
        }
    }

}
