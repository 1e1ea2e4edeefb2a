package app.login.ui

import android.content.DialogInterface
import app.chatroom.ui.CreateRoomFragment
import app.tabs.TabCategory

/** The OpenChat category list's click (kind 1): the picked category goes to the room form's view model. */
class CategoryClickListener(private val kind: Int, private val host: Any) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val fragment = host as CreateRoomFragment
        fragment.viewModel.updateCategory(TabCategory.values()[which])
        dialog.dismiss()
    }
}
