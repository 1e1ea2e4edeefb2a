/*
 * Routes one callback value to a coroutine on the activity's lifecycle scope, picking the action
 * by the event type fixed at construction. Each branch casts the value to the type that action
 * needs.
 */
package app.async

import androidx.lifecycle.lifecycleScope
import app.gson.holder.TagCount
import app.gson.holder.TagHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.activity.ArticleDetailActivity

class ArticleDetailDispatchLambda(private val activity: ArticleDetailActivity, private val eventType: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (eventType) {
            0 -> {
                // Throws if the value is null or not an Int, because the cast is to a non-null
                // type.
                val totalPages = p1 as Int
                activity.lifecycleScope.launch { ArticleDetailInitAction(totalPages, activity).run() }
            }
            1 -> {
                val data = p1 as TagHolder
                activity.lifecycleScope.launch { ArticlePagerSetupLambda(activity, data).invoke(this) }
            }
            2 -> {
                val data = p1 as TagCount
                // The page shown is one past the count, so a count of 2 opens page 3.
                activity.lifecycleScope.launch { ArticleDetailActivity.showPage(activity, data.count + 1) }
            }
            else -> {
                // Any event type other than 0, 1 or 2 lands here, and the loader runs on the IO
                // dispatcher instead of the main thread.
                val data = p1 as Boolean?
                activity.lifecycleScope.launch(Dispatchers.IO) { ArticleDetailLoader2(activity).invoke(this) }
            }
        }
    }
}
