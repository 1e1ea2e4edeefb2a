package app.forum.ui

import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import app.click.ClickDispatcher
import g4.DimensionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.fragment.BoardChooseDialogFragment
import tw.com.ixritix.forum.fragment.BoardChooseSetup

class BoardChooseSetupLambda(val fragment: BoardChooseDialogFragment) {
    operator fun invoke() {
        var i = DimensionUtils.dpToPx(56)
        val marginBottom = DimensionUtils.dpToPx(106)
        // The 111100002 entry type gets a 112dp top margin instead of 56dp. The bottom margin
        // stays 106dp either way.
        if (fragment.fromType == 111100002) {
            i = DimensionUtils.dpToPx(112)
        }
        val layoutParams = RelativeLayout.LayoutParams(-1, -1)
        layoutParams.setMargins(0, i, 0, marginBottom)
        fragment.bindingMain.scrollView.layoutParams = layoutParams
        // The boards from the stored board config fill the four lists first (on the main thread, so
        // the grids never see a list being filled), then their adapters, then the grids' set-up;
        // all three are cancelled with the fragment.
        fragment.lifecycleScope.launch { AllianceListLoader(fragment).run() }
        fragment.lifecycleScope.launch { BoardAdapterSetup(fragment)() }
        fragment.lifecycleScope.launch { BoardChooseSetup(fragment)() }
        val dismissLayout = fragment.bindingMain.dismissLayout
        val listener = ClickDispatcher(3, fragment)
        dismissLayout.setOnClickListener(listener)
    }
}
