/*
 * Inflates the OpenChat room-info layout and keeps its two length counters and its search
 * container. It also holds a lifecycle owner and a view model, which the caller sets after
 * inflation.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.chatroom.ui.ChatRoomViewModel
import tw.com.ixritix.forum.R

/** The views of the OpenChat room-info form (layout open_chat_info_fragment) and its bound view model. */
class OpenChatInfoBinding(
    val root: View,
    val nameLengthCounterTextView: TextView,
    val descriptionLengthCountTextView: TextView,
    val searchIncludedContainer: View,
) {
    /**
     * Both of these start as null and stay null until the caller assigns them.
     */
    var lifecycleOwner: LifecycleOwner? = null
    var chatroom: ChatRoomViewModel? = null

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OpenChatInfoBinding {
            // With attachToParent true, LayoutInflater returns the parent itself as root, and the
            // lookups below then search within it.
            val root = inflater.inflate(R.layout.open_chat_info_fragment, parent, attachToParent)
            // A missing id throws here through the non-null assertions.
            return OpenChatInfoBinding(
                root,
                root.findViewById<TextView>(R.id.nameLengthCounterTextView)!!,
                root.findViewById<TextView>(R.id.descriptionLengthCountTextView)!!,
                root.findViewById<View>(R.id.searchIncludedContainer)!!,
            )
        }
    }
}
