/*
 * Modes 0 and 1 dismiss the ArticlePredictionsFragment, and any other mode opens a forum detail
 * web page built from the fragment's subjectId.
 */
package app.forum.ui

import android.view.View
import app.bridge.WebNavigator

class ForumClickListener(
    val fragment: ArticlePredictionsFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                fragment.dismiss()
            }
            1 -> {
                fragment.dismiss()
            }
            else -> {
                val s = "https://www.community.example/forumdetail.php?subjectid=" + fragment.subjectId
                WebNavigator.getInstance().openUrl(s)
            }
        }
    }
}
