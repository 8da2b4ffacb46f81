/*
 * Row view for the drop-down list that inflates list_popup_item into itself. bind stores the model
 * so the click listener can read it back, sets the title, and hides the divider on the last row.
 */
package app.dropdown

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.valvolor.chat.demo.R
import com.valvolor.chat.model.common.DropDownModel

class DropDownListItemView(
    context: Context,
    attrs: AttributeSet? = null,
    private val lastItem: Boolean = false
) :
    FrameLayout(context, attrs) {
    var model: DropDownModel? = null
        /**
         * Set only through bind, and null until bind is called.
         */
        private set

    init {
        inflate(context, R.layout.list_popup_item, this)

    }

    private fun setDividerVisibility(hideDivider: Boolean) {
        findViewById<FrameLayout>(R.id.divider).visibility = if (hideDivider) View.GONE
        else View.VISIBLE
    }

    fun bind(model: DropDownModel, callback: DropDownHelper.OnItemClicked) {
        this.model = model
        setDividerVisibility(lastItem)
        findViewById<TextView>(R.id.optionItem)?.setText(model.title)
    }
}
