/*
 * Switches between the two header panels of an ArticlePredictionsFragment as its predictions list
 * scrolls. It reads the first visible position from the layout manager, and the header flags and
 * positions from the adapter. bindPredictionsCoroutine creates it and adds it to the RecyclerView.
 */
package app.forum.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.detail.PredictionsAdapter
import ui.binding.AllianceTabBinding
import util.hidePanel
import extensions.hide
import util.isHidden
import androidx.core.view.isVisible

class PredictionScrollListener(
    val owner              : ArticlePredictionsFragment,
    val manager            : LinearLayoutManager,
    val predictionAdapter  : PredictionsAdapter
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val pos           = manager.findFirstVisibleItemPosition()
        val catHeaderInt  = predictionAdapter.firstHeaderIntl

        // With both headers, position 0 changes nothing. For example, with first 3 and second 10,
        // position 5 selects the first panel and 12 the second, while 2 matches neither range.
        if (catHeaderInt && predictionAdapter.hasSecondHeader) {

            if (pos != 0) {
                val first  = predictionAdapter.firstHeaderPosition
                val second = predictionAdapter.secondHeaderPosition

                if (pos >= first && pos < second) {
                    updateFirstPanel()
                } else if (pos >= second) {
                    updateSecondPanel()
                }
            }
        } else if (catHeaderInt) {

            // findFirstVisibleItemPosition returns -1 when nothing is laid out, which fails this
            // check.
            if (pos > 0) {
                updateFirstPanel()
            }
        } else if (predictionAdapter.firstHeaderLocal && pos > 0) {
            updateSecondPanel()
        }
    }

    fun updateFirstPanel() {
        val firstPanel  = owner.binding!!.contentOne  as AllianceTabBinding

        if (firstPanel.root.isVisible) {
            firstPanel.root.hidePanel()
        }
        val secondPanel = owner.binding!!.contentTwo  as AllianceTabBinding
        if (secondPanel.root.isHidden) {
            secondPanel.root.hide()
        }
    }

    /**
     * Mirrors updateFirstPanel with contentOne and contentTwo swapped, so the second header's
     * panel is the one passed to hidePanel.
     */
    fun updateSecondPanel() {
        val firstPanel  = owner.binding!!.contentTwo  as AllianceTabBinding

        if (firstPanel.root.isVisible) {
            firstPanel.root.hidePanel()
        }
        val secondPanel = owner.binding!!.contentOne  as AllianceTabBinding
        if (secondPanel.root.isHidden) {
            secondPanel.root.hide()
        }
    }
}
