package kotlinx.android.synthetic.main.fragment_chat

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.valvolor.chat.R
import com.valvolor.chat.ui.view.ConnectionStateView
import com.valvolor.chat.ui.view.EmptyView
import com.valvolor.chat.ui.view.MessageInputView
import com.valvolor.chat.ui.view.MessagePopupView
import java.util.Optional

// The views of fragment_chat.xml, found by id in the fragment's view, as the Kotlin Android
// Extensions plugin would generate them: null while the fragment has no view, and typed, as the
// plugin types them, so that callers may use them with or without a null check.

private fun <T : View> Fragment.find(id: Int) = Optional.ofNullable(view?.findViewById<T>(id)).orElse(null)

val Fragment.recyclerView
    get() = find<RecyclerView>(R.id.recyclerView)

val Fragment.messageInputView
    get() = find<MessageInputView>(R.id.messageInputView)

val Fragment.scrollDownIcon
    get() = find<ImageView>(R.id.scrollDownIcon)

val Fragment.emptyView
    get() = find<EmptyView>(R.id.emptyView)

val Fragment.messagePopup
    get() = find<MessagePopupView>(R.id.messagePopup)

val Fragment.connectionStateView
    get() = find<ConnectionStateView>(R.id.connectionStateView)
