/*
 * LiveData observer that, by `kind`, refreshes one label on the room-creation form. Kinds 0 and 1
 * show a length counter for the name or the description, measured against that field's max-length
 * integer resource. Any other kind shows the selected category's localized name. The casts are
 * unchecked, so the observed LiveData must hold a String for kinds 0 and 1 and a TabCategory or
 * null otherwise.
 */
package app.chatroom.ui

import android.widget.TextView
import androidx.lifecycle.Observer
import app.tabs.TabCategory
import tw.com.ixritix.forum.R

class ChatRoomFieldObserver(
    private val fragment: CreateRoomFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val name = value as String
                val host = fragment
                val view = host.findCachedViewById(R.id.nameMaxTextView) as TextView
                view.text = host.formatLengthCount(R.integer.max_chatroom_name_length, name)
                return
            }
            1 -> {
                val name = value as String
                val host = fragment
                val view = host.findCachedViewById(R.id.descriptionMaxTextView) as TextView
                view.text = host.formatLengthCount(R.integer.max_chatroom_description_length, name)
                return
            }
            else -> {
                val category = value as TabCategory?
                val host = fragment
                // A null category leaves the label's previous text in place.
                if (category != null) {
                    (host.findCachedViewById(R.id.categoryLabelTextView) as TextView).text =
                        host.requireContext().getString(category.resourceId)
                }
                return
            }
        }
    }
}
