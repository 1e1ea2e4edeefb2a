/*
 * Shows the message banner when msg is non-empty and hides it when msg is empty, then puts msg
 * into the banner's text view.
 */
package app.forum.ui

import util.ViewUtils

class ArticleMessageLambda(val articleDetailFragment: ArticleDetailFragment, val msg: String) {
    operator fun invoke() {
        val layout = articleDetailFragment.bindingMain.relativelayoutMsgArticleDetail
        val boolean = msg.isNotEmpty()
        ViewUtils.setVisible(layout, boolean)
        val text = articleDetailFragment.bindingMain.textviewMsgArticleDetail
        val str = if (msg.isNotEmpty()) msg else ""
        text.text = str
    }
}
