package tw.com.ixritix.forum.fragment

import android.view.View

/**
 * The board chooser's grids once their boards are loaded: a grid whose group has no boards in the
 * server's board config is hidden.
 */
class BoardChooseSetup(private val fragment: BoardChooseDialogFragment) {
    operator fun invoke() {
        val binding = fragment.bindingMain
        binding.baseballList.visibility = if (fragment.baseballBoards.isEmpty()) View.GONE else View.VISIBLE
        binding.basketballList.visibility = if (fragment.basketballBoards.isEmpty()) View.GONE else View.VISIBLE
        binding.otherBallList.visibility = if (fragment.otherBallBoards.isEmpty()) View.GONE else View.VISIBLE
        binding.unGroupList.visibility = if (fragment.unGroupBoards.isEmpty()) View.GONE else View.VISIBLE
    }
}
