/*
 * Tears down a notification list's views: it clears the adapter's footer and detaches the adapter,
 * then empties and stops the recycler view. The scroll listener is removed only when the host's
 * hasMoreBefore flag is set, and the coroutine form ignores its scope and calls the plain invoke.
 */
package app.forum.ui

class ClearViewsLambda(private val host: NotificationFragment) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    operator fun invoke() {
        host.listAdapter?.let {
            it.hasFooter = false
            it.notifyDataSetChanged()
        }
        host.listAdapter = null

        // The !! throws if the view binding is null, so this must run while the fragment's view
        // exists.
        host.binding!!.recyclerView.apply {
            removeAllViews()
            stopScroll()
            if (host.hasMoreBefore) {
                host.scrollListener?.let { removeOnScrollListener(it) }
                host.scrollListener = null
            }
        }
    }

}
