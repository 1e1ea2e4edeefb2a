/*
 * Sends a click either to the follow action or to the show-prediction action, depending on the
 * clickType given at construction.
 */
package app.article.detail

import android.view.View

class PushPredictionClickListener(val holder: ArticleDetailAdapter, val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            PUSH_PREDICTION -> {
                holder.mOnPushClickListener.doFollowUser()
            }

            else -> { // include prediction
                holder.mOnIncludePredictionClickListener.doShowPrediction()
            }
        }
    }

    companion object {
        const val PUSH_PREDICTION = 0
    }
}
