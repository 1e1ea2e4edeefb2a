package androidx.recyclerview.widget

import app.forum.ui.NotificationFragment
import app.forum.ui.ScrollLoadMore

/**
 * The app's scroll listener, kind-keyed like its other dispatchers (the name is left from the
 * shrunk build). Kind 3: a message box tab (NotificationFragment) shows or hides its refresh prompt
 * by the scroll direction and tells "no more" at the end (ScrollLoadMore).
 */
class k_2(@JvmField val kind: Int, @JvmField val owner: Any) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            3 -> ScrollLoadMore(owner as NotificationFragment, dy)
        }
    }
}
