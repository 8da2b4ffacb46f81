/*
 * Turns a list of DropDownModel entries into rows for a popup list, building a new
 * DropDownListItemView for each position and binding it to that position's model and the shared
 * click callback.
 */
package app.dropdown

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.valvolor.chat.model.common.DropDownModel

class DropDownAdapter(
    private val context: Context,
    private val items: List<DropDownModel>,
    private val callback: DropDownHelper.OnItemClicked
) :
    BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): DropDownModel = items[position]

    override fun getItemId(position: Int): Long {
        // The row id is the model's id widened to Long.
        return getItem(position).id.toLong()
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup): View {
        // convertView is never reused, and the last row is flagged so that its divider is hidden.
        val listItem = DropDownListItemView(context, lastItem = position == items.lastIndex)
        listItem.bind(getItem(position), callback)
        return listItem
    }

}
