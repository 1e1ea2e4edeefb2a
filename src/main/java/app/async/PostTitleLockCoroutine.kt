package app.async

import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.PostArticleActivity

internal fun PostArticleActivity.PostTitleLockCoroutine() {
    bindingMain.contentInput.setText(articleTitle)
    bindingMain.contentInput.isEnabled = false
    // Input type 0 (TYPE_NULL) also keeps the soft keyboard from opening.
    bindingMain.contentInput.inputType = 0
    bindingMain.contentInput.setBackgroundResource(R.drawable.bg_title_noneditable_post_article)
}
