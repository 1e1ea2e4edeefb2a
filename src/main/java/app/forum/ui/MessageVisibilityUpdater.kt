/*
 * Shows the message in tvMsg inside rlMsgArticleList when it is non-empty; otherwise it hides the
 * container and clears the text.
 */
package app.forum.ui

import util.ViewUtils

class MessageVisibilityUpdater(private val message: String, private val fragment: ArticleListFragment) {

    fun run() {
        if (this.message.isEmpty()) {
            ViewUtils.hide(fragment.bindingMain.rlMsgArticleList)
            fragment.bindingMain.tvMsg.text = ""
            return
        }
        ViewUtils.show(fragment.bindingMain.rlMsgArticleList)
        fragment.bindingMain.tvMsg.text = message
    }
}
