/*
 * Handles a button click for the owner fragment, chosen by type. Type 0 logs a close event and
 * then dismisses the owner, type 1 only dismisses it, and any other value opens an
 * ArticlePredictionsFragment for the owner's subject.
 */
package app.forum.ui

import android.os.Bundle
import android.view.View
import app.ixritix.dispatch.Dispatcher

class ButtonClickListener(
    private val owner: ArticleReferenceFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                Dispatcher.getInstance().logEvent(
                    "clickForumFunction",
                    "quoteReplyPreview_click_close"
                )
                (owner).dismiss()
            }
            1 -> (owner).dismiss()

            else -> {

                (ArticlePredictionsFragment()
                    .apply {
                        // The new fragment reads the subject from KEY_SUBJECTID. The show call
                        // below throws if the owner's articleDetailActivity is null.
                        arguments = Bundle().apply {
                            putString("KEY_SUBJECTID", (owner).subjectId)
                        }
                    })
                    .show((owner).articleDetailActivity!!.supportFragmentManager, "apdf")
            }
        }
    }
}
