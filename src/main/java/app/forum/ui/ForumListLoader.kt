/*
 * Turns a KillerDetail into the rows of a member's predictions list and attaches them to the
 * fragment's recycler view through a PredictionsAdapter2, creating the adapter only if none
 * exists. The rank value, checked through AppServiceHub, decides which sections appear. After the
 * adapter is set, its flags drive the two section tabs, and its header holders supply window
 * positions. A file-level weak map lets each load swap out the scroll listener that an earlier
 * load added to the same view instead of stacking another.
 */
package app.forum.ui

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import app.article.detail.PredictionsAdapter2
import app.bridge.AppServiceHub
import app.forum.data.MemberPrediction
import enums.ItemCategory
import enums.RowType
import he.ActivityHolder
import app.login.ui.ScrollChangedListener
import util.ViewUtils
import tw.com.ixritix.forum.gson.KillerDetail
import tw.com.ixritix.forum.gson.MatchPredictionCard
import tw.com.ixritix.forum.other.MyLinearLayoutManager
import java.lang.ref.WeakReference
import java.util.WeakHashMap

// The scroll listener last attached for each scroll view, so a later load can replace it.
private val attachedScrollListeners =
    WeakHashMap<View, WeakReference<ViewTreeObserver.OnScrollChangedListener>>()

/** Adds [listener] to the view's tree observer in place of the one a previous load added. */
internal fun View.replaceScrollChangedListener(listener: ViewTreeObserver.OnScrollChangedListener) {
    // Both the view key and the listener are held weakly, so a collected listener leaves nothing
    // to remove. Removal is skipped on a dead observer because using one throws.
    attachedScrollListeners[this]?.get()?.let {
        if (viewTreeObserver.isAlive) viewTreeObserver.removeOnScrollChangedListener(it)
    }
    // Overwriting the entry means the next load removes this listener, not an older one.
    attachedScrollListeners[this] = WeakReference(listener)
    viewTreeObserver.addOnScrollChangedListener(listener)
}

fun ForumListLoader(
    self: MemberPredictionFragment2,
    killerDetail: KillerDetail
) {
    // Fails early if the view model has not been initialized yet.
    self.memberViewModel
    // When the rank is neither an info nor a warning code, the rows are the international header
    // and rows, a divider, then the lottery header and rows. An info code drops the international
    // section and the divider. A warning code drops the divider and the lottery section. A code
    // that is both yields an empty list.
    val predictionsList = ArrayList<MemberPrediction>().apply {
        val rankValue = killerDetail.rankValue
        if (!AppServiceHub.isInfoCode(rankValue)){
            add(MemberPrediction(ItemCategory.International, RowType.HEADER, MatchPredictionCard()))
            val itemList = killerDetail.predictions.international
            // Only a null list gets a placeholder row; an empty list leaves the header with no
            // rows under it.
            if (itemList == null) {
                add(MemberPrediction(ItemCategory.International, RowType.EMPTY_ROW, MatchPredictionCard()))
            } else {
                for (item in itemList) {
                    add(MemberPrediction(ItemCategory.International, RowType.DATA, item))
                }
            }
        }

        if (!AppServiceHub.isInfoCode(rankValue) && !AppServiceHub.isWarningCode(rankValue)){
            add(MemberPrediction(ItemCategory.None, RowType.EMPTY_DIVIDER_ROW, MatchPredictionCard()))
        }

        if (!AppServiceHub.isWarningCode(rankValue)){
            add(MemberPrediction(ItemCategory.SportsLottery, RowType.HEADER, MatchPredictionCard()))
            val itemList = killerDetail.predictions.sportsLottery
            if (itemList == null) {
                add(MemberPrediction(ItemCategory.SportsLottery, RowType.EMPTY_ROW, MatchPredictionCard()))
            } else {
                for (item in itemList) {
                    add(MemberPrediction(ItemCategory.SportsLottery, RowType.DATA, item))
                }
            }
        }
    }
    predictionsList.size
    // The adapter and presenter are built only when absent, so later loads keep the existing
    // instances. The cast throws if the host activity is not an ActivityHolder.
    if (self.predictionAdapter == null) {
        self.predictionAdapter = PredictionsAdapter2(self.activity!!, killerDetail.rankValue,predictionsList, killerDetail)
    }
    if (self.presenter == null) {
        self.presenter = self.activity as ActivityHolder
    }
    val binding = self.bindingMain
    val recyclerView: RecyclerView = binding.recyclerView
    // A new layout manager is set on every load, and up to 80 scrolled-off rows are kept ready
    // without rebinding.
    val mLinearLayoutManager = MyLinearLayoutManager(self.activity!!)
    recyclerView.layoutManager = mLinearLayoutManager
    recyclerView.removeAllViews()
    recyclerView.setItemViewCacheSize(80)
    recyclerView.isDrawingCacheEnabled = true
    recyclerView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
    recyclerView.adapter = self.predictionAdapter
    val adapter = self.predictionAdapter!!

    // Each tab is only touched when its adapter flag is set; otherwise it keeps its current title
    // and visibility.
    if (adapter.firstIsInternational) {
        binding.internationalTab.apply {
            title.text = "國際盤"
            ViewUtils.show(llMain)
        }
    }
    if (adapter.firstIsLottery || adapter.otherHeaderPresent) {
        binding.lotteryTab.apply {
            title.text = "運彩盤"
            ViewUtils.hide(llMain)
        }
    }

    // Positions are written only when the adapter already holds that header holder; otherwise the
    // arrays keep their earlier values.
    adapter.firstHeaderHolder?.itemView?.getLocationInWindow(self.viewLocation)
    adapter.secondHeaderHolder?.itemView?.getLocationInWindow(self.parentLocation)
    binding.scrollView.replaceScrollChangedListener(
        ScrollChangedListener(1, self)
    )
}
