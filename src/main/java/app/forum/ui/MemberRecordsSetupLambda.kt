package app.forum.ui

import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import app.click.ClickDispatcher
import kotlinx.coroutines.launch
import g4.DimensionUtils

// Lays out the scroll area of the host and starts its loading coroutines.
class MemberRecordsSetupLambda(private val host: MemberAllianceDialogFragment)
{
    fun invoke() {
        DimensionUtils.dpToPx(56)
        val bottomMargin = DimensionUtils.dpToPx(106)
        val topMargin = DimensionUtils.dpToPx(144)
        // -1 is MATCH_PARENT for both width and height. The margins then take 144dp off the top
        // and 106dp off the bottom of the scroll area.
        val params: ViewGroup.MarginLayoutParams = RelativeLayout.LayoutParams(-1, -1)
        params.setMargins(0, topMargin, 0, bottomMargin)
        host.bindingMain.scrollView.setLayoutParams(params)

        // All three run in order on the scope's main dispatcher, so the lists are filled before
        // the adapters and grids read them, and all three are cancelled when the host's lifecycle ends.
        host.lifecycleScope.launch {
            host.copyListsCoroutine()
        }

        host.lifecycleScope.launch {
            host.adapterSetupCoroutine()
        }

        host.lifecycleScope.launch {
            GridAdapterSetup(host).run()
        }

        host.bindingMain.clickableLayout.setOnClickListener(ClickDispatcher(4, host))
    }
}
