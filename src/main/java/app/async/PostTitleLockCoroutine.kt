/*
 * Fills the post title with articleTitle and locks it: disabled, no input type and a non-editable
 * background.
 */
package app.async

import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.PostArticleActivity

internal fun PostArticleActivity.PostTitleLockCoroutine() {
    bindingMain.editTitlePostArticle.setText(articleTitle)
    bindingMain.editTitlePostArticle.isEnabled = false
    // Input type 0 (TYPE_NULL) keeps the soft keyboard from opening for the field.
    bindingMain.editTitlePostArticle.inputType = 0
    bindingMain.editTitlePostArticle.setBackgroundResource(R.drawable.bg_title_noneditable_post_article)
}
