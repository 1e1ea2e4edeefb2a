package app.forum.ui

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.bridge.AppServiceHub

/**
 * Logs the click and shows the predictions fragment for this article.
 */
internal suspend fun showPrediction(parent: ArticleDetailFragment) {
    // The click is posted before subjectId and attachedActivity are dereferenced, so it is
    // recorded even if showing the fragment then throws.
    AppServiceHub.getInstance()
    AppServiceHub.getInstance().postDelayedCallback("clickForumFunction", "viewPrediction")
    val subjectId = parent.subjectId!!
    // Made by class name until the predictions dialog is in the build.
    val fragment = parent.attachedActivity!!.supportFragmentManager.fragmentFactory
        .instantiate(parent.attachedActivity!!.classLoader, "app.forum.ui.ArticlePredictionsFragment") as DialogFragment
    val args = Bundle()
    args.putString("KEY_SUBJECTID", subjectId)
    fragment.setArguments(args)
    fragment.show(parent.attachedActivity!!.getSupportFragmentManager(), "apdf")
}
