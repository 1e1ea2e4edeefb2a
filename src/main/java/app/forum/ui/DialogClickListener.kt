/*
 * Routes a dialog button press to one action chosen by a mode fixed at construction: modes 0 and 1
 * ask the article fragment's view model to report the article, and any other mode logs an exit
 * event and closes the post editor activity.
 */
package app.forum.ui

import android.content.DialogInterface
import app.camera.CameraBridge
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.PostArticleActivity
import tw.com.ixritix.forum.api.AuthManager

class DialogClickListener : DialogInterface.OnClickListener {

    val mode: Int
    val target: Any
    val argument: String

    constructor(fragment: ArticleDetailFragment, articleId: String, mode: Int) {
        this.mode = mode
        target = fragment
        argument = articleId
    }

    constructor(pageType: String, activityListener: CameraBridge) {
        mode = 2
        argument = pageType
        target = activityListener
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> reportArticle()
            1 -> reportArticle()
            else -> exitEditor()
        }
    }

    private fun exitEditor() {
        val pageType = argument
        AuthManager.getInstance().setActionLog("clickForumFunction", "exit_clickClose_" + pageType + "Editor")
        // These casts hold only for the CameraBridge constructor, which always sets mode 2, and
        // only when the bridge's target is a PostArticleActivity.
        val activity = (target as CameraBridge).target as PostArticleActivity
        activity.finish()
        activity.overridePendingTransition(R.anim.slide_from_top, R.anim.slide_to_bottom)
    }

    private fun reportArticle() {
        val fragment = target as ArticleDetailFragment
        val articleId = argument
        fragment.articleDetailViewModel.reportArticle(articleId, "")
    }
}
