/*
 * Wires the activity's action button to its existing click listener.
 */
package app.async

import tw.com.ixritix.forum.activity.ArticleDetailActivity

suspend fun ArticleDetailActivity.setupActionButton() {
    bindingMain.actionButton.setOnClickListener(clickListener)
}
