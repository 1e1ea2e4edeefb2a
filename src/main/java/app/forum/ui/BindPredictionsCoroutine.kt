/*
 * Prepares the predictions list of an ArticlePredictionsFragment. It hides the image loader view
 * and the web link, attaches a PredictionsAdapter to the RecyclerView, and sets up the two header
 * panels from the adapter's header flags. It then hooks a PredictionScrollListener that switches
 * those panels as the list scrolls.
 */
package app.forum.ui

import androidx.recyclerview.widget.RecyclerView
import app.article.detail.PredictionsAdapter
import ui.binding.AllianceTabBinding
import util.hideLayout
import util.hidePanel
import extensions.hide
import util.showLayout

fun bindPredictionsCoroutine(owner: ArticlePredictionsFragment, items: ArrayList<Any>): RecyclerView {
    val loader        = owner.imageLoader
    if (loader != null) {
        loader.view.hide()
    }
    owner.binding!!.tvGoWebSeePrediction.hide()

    // The adapter is built only when the owner has none, so items is used only on the first call;
    // later calls reattach the existing adapter.
    if (owner.predictionsAdapter == null) {
        val ctx        = owner.hostActivity!!.applicationContext
        val allianceId = owner.allianceId
        val gson       = owner.viewModel.gsonForumArticlePredictions

        owner.predictionsAdapter = PredictionsAdapter(ctx, allianceId, items, gson)
    }
    val layout       = owner.binding!!.recyclerView
    layout.removeAllViews()
    layout.setItemViewCacheSize(80)
    layout.setDrawingCacheEnabled(true)
    layout.setDrawingCacheQuality(1048576)
    layout.setAdapter(owner.predictionsAdapter)
    val adapter      = owner.predictionsAdapter!!
    // contentOne is titled and shown only when the list starts with the first header kind.
    if (adapter.firstHeaderIntl) {
        val intlBinding = owner.binding!!.contentOne as AllianceTabBinding

        intlBinding.title.setText("國際盤")
        intlBinding.llMain.showLayout()
        intlBinding.root.hidePanel()
    }
    if (adapter.firstHeaderLocal || adapter.hasSecondHeader) {
        val locBinding = owner.binding!!.contentTwo as AllianceTabBinding

        locBinding.title.setText("運彩盤")
        // When the list starts with this header, the panel root is also hidden through hidePanel;
        // with only a second header, the root is left as it is.
        if (adapter.firstHeaderLocal) {
            locBinding.llMain.hideLayout()
            locBinding.root.hidePanel()
        } else {
            locBinding.llMain.hideLayout()
        }
    }
    // The listener is created once per owner, then added as a scroll listener on every call.
    if (owner.observerHelper == null) {
        owner.observerHelper = PredictionScrollListener(owner, owner.layoutManager!!, adapter)
    }
    owner.observerHelper?.let { layout.addOnScrollListener(it) }
    return layout
}
