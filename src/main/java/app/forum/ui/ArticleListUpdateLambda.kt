/*
 * Pushes a loaded list of notification items into a fragment's RecyclerView. It reuses the
 * fragment's existing adapter when there is one, and otherwise builds, wires and attaches a new
 * adapter. The fragment is the shared state: this writes its notificationList and listAdapter and
 * reads its binding, paging flags and scroll listener. Both successful paths end with
 * stopRefreshingIfLoaded(request), and any exception is printed and swallowed.
 */
package app.forum.ui

import app.article.detail.NotificationAdapter
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.bridge.replaceArticleItemDecoration
import app.ixritix.dispatch.Dispatcher
import model.NotificationType
import util.ViewUtils
import java.util.concurrent.CopyOnWriteArrayList
import notification.NotificationItem

class ArticleListUpdateLambda(
    private val fragment: NotificationFragment,
    private val articles: CopyOnWriteArrayList<NotificationItem>,
    private val request: NotificationType
) {

    suspend fun run() {
        val safeArticles = articles
        fragment.notificationList = safeArticles
        val binding = fragment.binding
        ViewUtils.hide(binding!!.textviewErrorNotification)
        // The footer needs at least 10 items: 9 items gives false and 10 gives true.
        var hasFooter = !safeArticles.isEmpty() && safeArticles.size >= 10
        val hasMoreAfter = fragment.hasMoreAfter

        try {
            // When there is more after this page, the footer is forced off whatever the item
            // count.
            if (hasMoreAfter) {
                hasFooter = false
            }

            val listAdapter = fragment.listAdapter
            // Reuse path: swap the data in place and return early, skipping all RecyclerView setup
            // below.
            if (listAdapter != null) {
                listAdapter.data = safeArticles
                listAdapter.hasFooter = hasFooter
                listAdapter.notifyDataSetChanged()
                if (hasMoreAfter) {
                    listAdapter.notifyDataSetChanged()
                }
                fragment.stopRefreshingIfLoaded(request)
                return
            }

            // A detached fragment makes this throw, and the catch below absorbs it.
            val context: Context = fragment.attachedActivity!!
            val adapter = NotificationAdapter(
                context.applicationContext,
                safeArticles,
                request,
                fragment.footerBinding,
                hasFooter
            )
            fragment.listAdapter = adapter
            adapter.mOnItemClickListener = com.google.android.gms.internal.measurement.h3_2(16, fragment, request, false)
            if (hasMoreAfter) {
                // The unsubscribe listener is installed only when there is more after this page.
                adapter.mOnUnsubscribeListener = Dispatcher(18, fragment)
            }

            val recyclerView = fragment.binding!!.recyclerView as RecyclerView
            recyclerView.removeAllViews()
            // Runs only when a new adapter is built; a refresh drops the adapter, so the earlier
            // decoration is replaced.
            recyclerView.replaceArticleItemDecoration(fragment.attachedActivity)
            recyclerView.setItemViewCacheSize(50)
            recyclerView.adapter = fragment.listAdapter
            recyclerView.setHasFixedSize(true)
            fragment.listAdapter?.notifyDataSetChanged()

            // Endless scrolling is attached only when more items exist before and the page holds
            // at least 10. The listener object is created once and kept on the fragment.
            if (fragment.hasMoreBefore && safeArticles.size >= 10) {
                if (fragment.scrollListener == null) {
                    fragment.scrollListener = EndlessScrollListener(fragment, fragment.layoutManager, 1)
                }
                recyclerView.addOnScrollListener(fragment.scrollListener!!)
            }

            fragment.stopRefreshingIfLoaded(request)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
