/*
 * Opens the board chooser dialog from the main screen and turns the arrow beside the toolbar label
 * to point up while the dialog shows. MainMenuLaunchTask is another name for the same class, and
 * run() only calls invoke(), so both entry points perform the same steps.
 */
package app.async

import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.MainActivity
import tw.com.ixritix.forum.fragment.BoardChooseDialogFragment

/** 開啟 BoardChooseDialogFragment，並把箭頭圖示換成向上。 */
/** The toolbar board label's tap (MainMenuClickListener kind 0) names the same task MainMenuLaunchTask. */
typealias MainMenuLaunchTask = ShowBoardChooserLambda

class ShowBoardChooserLambda(val activity: MainActivity) {
    /** As MainMenuClickListener kind 0 runs it (MainMenuLaunchTask). */
    suspend fun run() = invoke()

    suspend operator fun invoke() {
        val dialogFragment = BoardChooseDialogFragment()
        val bundle = Bundle()
        // The from argument carries a fixed code for the dialog fragment to read.
        bundle.putInt(
            "from",
            111100001
        )
        dialogFragment.arguments = bundle
        // The tag board_choose_dialog_fragment lets the fragment manager find this dialog later by
        // name.
        dialogFragment.show(
            activity.supportFragmentManager,
            "board_choose_dialog_fragment"
        )
        // With a null theme, the drawable loads without theme attributes.
        val allBoards = ResourcesCompat.getDrawable(
            activity.resources, R.drawable.ic_arrow_drop_up_white, null
        )
        // Only the right-hand drawable is set; the left, top and bottom slots are cleared to null.
        activity.bindingMain.gameTime.setCompoundDrawablesWithIntrinsicBounds(
            null, null, allBoards, null
        )
    }
}
