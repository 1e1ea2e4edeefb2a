/*
 * Menu handler for two setup fragments. Kind 0 answers the "next" item by calling the hosting
 * CreateOpenChatActivity. Any other kind handles "done" on the profile screen: it hides the
 * keyboard, saves the profile name, builds ChatRoomParameters from the view model's LiveData and
 * launches CreateChatRoomTask. Returning true marks the item as handled, and any other item id
 * returns false.
 */
package app.chatroom.ui

import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.tabs.ChatRoomParameters
import app.tabs.TabCategory
import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.R

class MenuItemClickListener(
    private val kind: Int,
    private val fragment: Fragment
) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val host = fragment
        when (kind) {
            0 -> {
                val fragment = host as CreateRoomFragment
                if (item.itemId == R.id.menu_item_openchat_next) {
                    (fragment.requireActivity() as CreateOpenChatActivity).u(2, true)
                    return true
                }
                return false
            }
            else -> {
                val fragment2 = host as CreateProfileFragment
                if (item.itemId == R.id.menu_item_create_profile_done) {
                    val currentFocus = fragment2.requireActivity().currentFocus
                    // The keyboard is hidden only when some view has focus, because that view
                    // supplies the window token.
                    if (currentFocus != null) {
                        val inputMgr = fragment2.requireActivity().getSystemService("input_method") as InputMethodManager
                        val windowToken = currentFocus.windowToken
                        inputMgr.hideSoftInputFromWindow(windowToken, 0)
                    }
                    val viewModel = fragment2.viewModel
                    val editor = viewModel.sharedPreferences.edit()
                    val profileName = viewModel.profileName
                    // The name is saved before the task is launched, so it persists whatever the
                    // task's outcome.
                    editor.putString("key_profile_name", profileName.value)
                    editor.apply()
                    // Unset fields fall back to defaults: an empty string for text, NotSelected
                    // for the category, and true for search inclusion. For example, if the
                    // checkbox was never touched, isSearchIncluded is true.
                    val parameters = ChatRoomParameters(
                        viewModel.chatroomName.value ?: "",
                        viewModel.description.value ?: "",
                        profileName.value ?: "",
                        viewModel.category.value ?: TabCategory.NotSelected,
                        viewModel.isSearchIncluded.value ?: true
                    )
                    // The task is the coroutine body bound to the view model and the parameters
                    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
                    val block = CreateChatRoomTask(viewModel, parameters, null) as suspend CoroutineScope.() -> Unit
                    // The task runs in viewModelScope, so it is tied to the view model's lifetime
                    // rather than the fragment's.
                    viewModel.viewModelScope.launch(block = block)
                    return true
                }
                return false
            }
        }
    }
}
