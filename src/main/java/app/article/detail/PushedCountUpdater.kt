package app.article.detail

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import app.async.TaskDispatcher
import tw.com.ixritix.forum.R

class PushedCountUpdater(private val owner: ArticleDetailAdapter) {
    suspend fun update() {
        try {
            val binding = owner.mViewHolderFirstFloor.binding
            // Displays one more than pushedCount without changing articleData. For example, a
            // count of 4 shows 5.
            val next = owner.articleData.pushedCount + 1
            binding.detailText10.text = owner.context.getString(R.string.article_detail_pushed, next.toString())
            binding.detailText10.setTextColor(androidx.core.content.ContextCompat.getColor(owner.context, owner.colorRes))
            // Plays a 200 ms TakingOff animation on rowTwo, and TaskDispatcher(12, binding) runs
            // when it ends.
            YoYo.with(Techniques.TakingOff).duration(200L).onEnd(TaskDispatcher(12, binding)).playOn(binding.rowTwo)
        } catch (e: Exception) {
            android.util.Log.w("PushedCountUpdater", "Could not update the pushed count", e)
        }
    }
}

/** The article's push count as the first-floor row reads it. */
private val app.forum.data.ArticleDetailList.pushedCount: Int get() = pushCount

/** The first floor's "pushed" label (shown once the article is pushed). */
private val ui.binding.MatchDetailBinding.detailText10: android.widget.TextView get() = textviewPushed

/** The first floor's push button zone. */
private val ui.binding.MatchDetailBinding.rowTwo: android.widget.LinearLayout get() = linearlayoutPushZone
