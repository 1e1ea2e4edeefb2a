/*
 * One callback class serves three observers of an article fragment, chosen by kind: 0 takes a
 * loading flag, 1 a result list, and any other value a PredictionResponse. Each branch hands its
 * value to a coroutine launched in the view lifecycle scope, so the work is cancelled when the
 * fragment's view is destroyed.
 */
package app.forum.ui

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.gson.PredictionResponse
import widget.refreshVisibility

class FragmentStateHandler(
    val fragment: ArticleFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val isLoading = arg as Boolean?
                fragment.binding!!.progressbar.refreshVisibility()
                if (isLoading!!) {
                    fragment.viewLifecycleOwner.lifecycleScope.launch(block = LoadingIndicatorUpdate(fragment))
                }
            }
            1 -> {
                val list = arg as ArrayList<*>
                fragment.viewLifecycleOwner.lifecycleScope.launch(block = LoadingDelayLambda(fragment, list))
                fragment.binding!!.progressbar.refreshVisibility()
            }
            else -> {
                val res = arg as PredictionResponse
                fragment.viewLifecycleOwner.lifecycleScope.launch(block = BlockContentLoader(fragment, null, res))
            }
        }
    }
}
