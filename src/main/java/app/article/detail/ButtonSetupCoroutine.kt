package app.article.detail

import article.ArticleData
import app.util.TextViewUtils
import util.ViewUtils

/**
 * pushButton!! throws NullPointerException when the binding has no push button.
 */
internal fun ArticleDetailAdapter.buttonSetup(
    articleData: ArticleData,
    holder: ArticleDetailHolder,
    owner: ArticleDetailAdapter
) {
    val pushButton = holder.binding.pushButton!!
    TextViewUtils.setTextSizes(pushButton, 20.toFloat(), 16.toFloat())

    // The text sizes above are applied before this check, so hidden buttons get them too.
    if (articleData.buttonType != 1) {
        ViewUtils.hide(pushButton)
        return
    }
    ViewUtils.show(pushButton)

    // The listener is attached only when buttonType is 1.
    pushButton.setOnClickListener(PushPredictionClickListener(owner, 1))
}
