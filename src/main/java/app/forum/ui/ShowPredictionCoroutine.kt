/*
 * Posts a delayed callback with the clickForumFunction and viewPrediction pair. It then opens the
 * predictions dialog under the tag apdf, passing the parent's subject id as KEY_SUBJECTID. A null
 * subject id or a missing activity throws.
 */
package app.forum.ui

import android.os.Bundle
import app.bridge.AppServiceHub

/**
 * Logs the click and shows the predictions fragment for this article.
 */
internal suspend fun showPrediction(parent: ArticleDetailFragment) {
    AppServiceHub.getInstance()
    AppServiceHub.getInstance().postDelayedCallback("clickForumFunction", "viewPrediction")
    val subjectId = parent.subjectId!!
    val fragment = ArticlePredictionsFragment()
    val args = Bundle()
    args.putString("KEY_SUBJECTID", subjectId)
    fragment.setArguments(args)
    fragment.show(parent.attachedActivity!!.getSupportFragmentManager(), "apdf")
}
