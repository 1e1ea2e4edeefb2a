/*
 * One callback type that serves two roles, chosen by kind. Kind 0 takes a KillerDetail and fills a
 * MemberPredictionFragment2 page; any other kind takes a Boolean and sets the swipe refresh
 * indicator. For kind 0, the page is updated only when its date is the selected one. It then
 * toggles the not-allowed notice, the killer info panel, the web link, the list and the stats
 * panel, launching binding and loading work in the view lifecycle scope.
 */
package app.forum.ui

import androidx.lifecycle.lifecycleScope
import app.click.ClickDispatcher
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.gson.KillerDetail
import util.hidePanel
import util.showPanel
import extensions.hide

class RefreshStateLambda(
    val owner    : MemberPredictionFragment2,
    val kind     : Int
) : (Any?) -> Unit {

    override fun invoke(n : Any?) {
        when (kind) {
            0    -> { val view   = n as KillerDetail
                                val page = owner.position

                                // For example, with the selected date at index 2, the page at
                                // position 2 is filled and marked loaded, while the page at
                                // position 1 only has its refresh indicator stopped below.
                                if (view.menu.dates.indexOfSelected() == page) {
                                    view.menu.getSummary().getTotal()
                                    owner.hasLoaded = true

                                    // A sell-deny result shows the notice and skips every other
                                    // panel update.
                                    if (view.sellDenyData.isSellDenySlave()) {
                                        val textView = owner.bindingMain.tvPredictionNotAllowShow

                                        textView.showPanel()
                                    }
                                    else {
                                        owner.bindingMain.tvPredictionNotAllowShow.hide()
                                        if (view.killerInfo.isAny()) {
                                            val layout = owner.bindingKillerInfo.root

                                            layout.showPanel()

                                            val info    = view.killerInfo
                                            val url     = view.memberPageUrl
                                            val context = owner.viewLifecycleOwner

                                            // The job runs in the view lifecycle owner's scope, so
                                            // it is cancelled when the fragment's view is
                                            // destroyed.
                                            context.lifecycleScope.launch { KillerInfoBindingJob(owner, info, url)(this) }
                                        }
                                        else {
                                            val layout = owner.bindingKillerInfo.root

                                            layout.hide()
                                        }
                                        val textView  = owner.bindingMain.detailLink
                                        // The link to predict on the web is wired and shown only on
                                        // the member's own profile when it has no predictions.
                                        val showPanel = owner.memberViewModel.isOwnProfile() && view.predictions.isEmpty()

                                        if (showPanel) {
                                            textView.setOnClickListener(ClickDispatcher(5, view))
                                            textView.showPanel()
                                        } else {
                                            textView.hide()
                                        }
                                        val recycler = owner.bindingMain.recyclerView
                                        val ownProf  = owner.memberViewModel.isOwnProfile()

                                        // The forum list is loaded only when the profile is
                                        // neither own-without-predictions nor a killer.
                                        if (ownProf && view.predictions.isEmpty()) {
                                            recycler.hide()
                                        } else if (view.killerInfo.isAny()) {
                                            recycler.hide()
                                        } else {
                                            recycler.showPanel()
                                            val context = owner.viewLifecycleOwner

                                            context.lifecycleScope.launch { ForumListLoader(owner, view) }
                                        }
                                        // The stats panel is hidden first, and StatsBindCoroutine
                                        // is then launched with the same detail.
                                        owner.bindingStatsAndPageViewBinding.root.hidePanel()
                                        val context = owner.viewLifecycleOwner

                                        context.lifecycleScope.launch { StatsBindCoroutine(owner, view) }
                                    }
                                }

                                // Runs on every kind 0 call, whether or not the page matched the
                                // selected date.
                                owner.bindingMain.swipeRefresh.setRefreshing(false)
                    }
            else -> {
                // Any kind other than 0 casts its argument to Boolean, so it must be passed one.
                val isRefreshing = n as Boolean
                owner.bindingMain.swipeRefresh.setRefreshing(isRefreshing)
            }
        }
    }
}
