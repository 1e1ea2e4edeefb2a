/*
 * Applies text sizes to the prediction view, then shows it with a click listener only when
 * includePrediction equals 1; any other value hides it and returns early.
 */
package app.article.detail

import article.ArticleData
import app.util.TextViewUtils
import util.ViewUtils

/**
 * textviewIncludePrediction!! throws NullPointerException when the binding has no push button.
 */
internal fun ArticleDetailAdapter.buttonSetup(
    articleData: ArticleData,
    holder: ArticleViewHolder,
    owner: ArticleDetailAdapter
) {
    val textviewIncludePrediction = holder.binding.textviewIncludePrediction!!
    TextViewUtils.setTextSizes(textviewIncludePrediction, 20.toFloat(), 16.toFloat())

    if (articleData.includePrediction != 1) {
        ViewUtils.hide(textviewIncludePrediction)
        return
    }
    ViewUtils.show(textviewIncludePrediction)

    // The listener receives the owner adapter passed in and the fixed value 1; a hidden view keeps
    // whatever listener it already had.
    textviewIncludePrediction.setOnClickListener(PushPredictionClickListener(owner, 1))
}
