/*
 * Prepares the article list screen. It launches the recycler setup on the view lifecycle scope and
 * takes the host activity as the sort-mode callback. It then styles and wires the swipe-to-refresh
 * control and the retry text, and logs a read event and a screen view keyed by the current
 * alliance.
 */
package app.forum.ui

import android.app.Activity
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.bridge.TaggedHolder
import callback.ForumSortMode
import app.click.ClickDispatcher
import app.ixritix.dispatch.Dispatcher
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.R

class RefreshSetupLambda(private val fragment: ArticleListFragment) {

    fun run() {
        // The setup runs as a coroutine tied to the view lifecycle, so it may finish after the
        // rest of this method.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.setupRecycler(fragment)
        }

        // A non-null activity that is not a ForumSortMode throws ClassCastException here.
        fragment.sortMode = fragment.attachedActivity as ForumSortMode?

        val binding = fragment.bindingMain
        val swipeRefreshLayout = binding.swipeRefreshLayout as SwipeRefreshLayout
        // Size 0 is SwipeRefreshLayout.LARGE.
        swipeRefreshLayout.setSize(0)
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimarySportBoard)
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white)
        // The spinner stops 250 px down, without scaling.
        swipeRefreshLayout.setProgressViewEndTarget(false, 250)
        swipeRefreshLayout.setOnRefreshListener(androidx.camera.lifecycle.c_2(19, fragment))

        val retryView = fragment.bindingMain.tvRetryArticleList as TextView
        retryView.setOnClickListener(ClickDispatcher(2, fragment))

        val dispatcher = Dispatcher.getInstance()
        val activity: Activity? = fragment.attachedActivity
        val allianceId = TaggedHolder.getInstance().currentAllianceId
        var idValue: String
        // Alliance id 0 logs as "board". Id 7 named "Foo" logs as "7Foo", and id 7 with no name
        // logs as "7".
        if (allianceId == 0) {
            idValue = "board"
        } else {
            idValue = allianceId.toString()
            val allianceName = TaggedHolder.getInstance().allianceConfig.getAllianceName(allianceId)
            if (!allianceName.isNullOrEmpty()) {
                idValue = idValue + allianceName
            }
        }

        dispatcher.logEvent("readArticleList", idValue)
        dispatcher.logScreenView(activity, "文章列表_" + idValue)
    }
}
