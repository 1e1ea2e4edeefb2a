package app.article.detail

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import app.async.TaskDispatcher
import tw.com.ixritix.forum.R

class PushedCountUpdater(private val owner: ArticleDetailAdapter) {
    suspend fun update() {
        try {
            val binding = owner.mViewHolderFirstFloor.binding
            // Displays one more than pushCount without changing articleData. For example, a
            // count of 4 shows 5.
            val next = owner.articleData.pushCount + 1
            binding.textviewPushed.text = owner.context.getString(R.string.article_detail_pushed, next.toString())
            binding.textviewPushed.setTextColor(androidx.core.content.ContextCompat.getColor(owner.context, owner.colorRes))
            // Plays a 200 ms TakingOff animation on the push zone, and TaskDispatcher(12, binding) runs
            // when it ends.
            YoYo.with(Techniques.TakingOff).duration(200L).onEnd(TaskDispatcher(12, binding)).playOn(binding.linearlayoutPushZone)
        } catch (e: Exception) {
            android.util.Log.w("PushedCountUpdater", "Could not update the pushed count", e)
        }
    }
}
