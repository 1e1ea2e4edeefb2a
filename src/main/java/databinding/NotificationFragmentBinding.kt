package databinding

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bindingbase.BaseBinding

/**
 * One message box tab (notification_fragment): the list inside its pull-to-refresh layout, the
 * empty/error text and the "back to top" refresh prompt. The refresh helpers name the same views
 * recyclerView, refreshLayout and btnBacktop / promptView.
 */
class NotificationFragmentBinding(
    @JvmField val root: RelativeLayout,
    @JvmField val recyclerviewNotification: RecyclerView,
    @JvmField val swiperefreshlayoutNotification: SwipeRefreshLayout,
    @JvmField val textviewErrorNotification: TextView,
    @JvmField val textviewRefreshNotification: TextView,
) : BaseBinding {

    val recyclerView: RecyclerView
        get() = recyclerviewNotification

    val refreshLayout: SwipeRefreshLayout
        get() = swiperefreshlayoutNotification

    /** The refresh prompt shown while scrolling up; a tap goes back to the top and reloads. */
    val btnBacktop: TextView?
        get() = textviewRefreshNotification

    val promptView: TextView
        get() = textviewRefreshNotification

    override fun getRootView(): View = root
}
