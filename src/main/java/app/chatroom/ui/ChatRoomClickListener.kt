/*
 * Click handler for the room-creation fragment. Kind 0 flips the search-included checkbox. Any
 * other kind opens a category picker: it turns every TabCategory value into its localized label,
 * in declaration order, and stores the label array and a kind-1 CategoryClickListener on
 * `builder.c`. Only then does it create and show the dialog.
 */
package app.chatroom.ui

import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.c_2
import androidx.appcompat.app.g_2
import app.login.ui.CategoryClickListener
import app.tabs.TabCategory
import tw.com.ixritix.forum.R

class ChatRoomClickListener(
    private val fragment: CreateRoomFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val host = fragment
        when (kind) {
            0 -> {
                val cb = host.findCachedViewById(R.id.searchIncludedCheckBox) as CheckBox
                cb.toggle()
                return
            }
            else -> {
                val builder = g_2(host.requireContext())
                // The view model must be initialized before the category list is built
                val viewModel = host.viewModel
                val context = host.requireContext()
                val entries = TabCategory.values()
                val list = ArrayList<String>(entries.size)
                val iterator = entries.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        break
                    } else {
                        // Each label comes from the category's resourceId. Because all values are
                        // listed, TabCategory.NotSelected is among the choices too.
                        list.add(context.resources.getString(iterator.next().resourceId))
                    }
                }
                val items = list.toTypedArray()
                val listener = CategoryClickListener(1, host)
                val alertParams = builder.c as c_2
                alertParams.o = items
                alertParams.q = listener
                val dialog = builder.c()
                dialog.show()
                return
            }
        }
    }
}
