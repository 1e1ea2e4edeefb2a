/*
 * Inflates the article detail header without attaching it to the list and looks up its board and
 * title TextViews. It fills them from the fragment's view model and stores the resulting binding
 * on the fragment. If either view is missing, it throws with the resource name of the absent ID.
 */
package app.forum.ui

import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import util.ViewFinder
import ui.binding.PredictionsDividerBinding
import app.bridge.TaggedHolder
import tw.com.ixritix.forum.R

class ArticleHeaderInflater(
    val articleFragment: ArticleDetailFragment,
) {

    fun inflate() {
        val header = LayoutInflater.from(articleFragment.attachedActivity)
            .inflate(R.layout.article_detail_item_header, articleFragment.recyclerView, false)
        // missingId always holds the view being checked, so the exception below names whichever
        // lookup failed first.
        var missingId = R.id.textview_board_article_detail
        val board = ViewFinder.findChildViewById(header, R.id.textview_board_article_detail) as TextView?
        if (board != null) {
            missingId = R.id.textview_title_article_detail
            val title = ViewFinder.findChildViewById(header, R.id.textview_title_article_detail) as TextView?
            if (title != null) {
                val headerBinding = PredictionsDividerBinding(header as RelativeLayout, board, title)
                title.text = articleFragment.articleDetailViewModel.keyword
                // Tab 0 keeps the board text from the layout. Any other tab shows that alliance's
                // name only when the config returns one.
                if (articleFragment.articleDetailViewModel.selectedTab != 0) {
                    val alliances = TaggedHolder.getInstance().allianceConfig
                    val selectedTab = articleFragment.articleDetailViewModel.selectedTab
                    val name = alliances.getAllianceName(selectedTab)
                    name?.let { board.text = it }
                }
                articleFragment.bindingItemHeader = headerBinding
                return
            }
        }
        throw NullPointerException("Missing required view with ID: ${header.resources.getResourceName(missingId)}")
    }
}
