/*
 * Shows one tab of notifications, with the "position" argument choosing a primary or secondary
 * type. onCreateView builds the binding by hand and sets the tab flags. It subscribes to the
 * matching list LiveData and to statusData in NotificationViewModel, then prepares the
 * RecyclerView, footer and swipe-to-refresh. Loads run as jobs on the view lifecycle scope
 * (loadPage, loadNotifications and the observer started in onViewCreated), so they end with the
 * view. hostActivity is set from onAttach until onDetach, and onCreate needs it to build the
 * repositories and view models.
 */
package app.forum.ui

import app.article.detail.NotificationAdapter
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.k_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import repository.NotificationRepository
import databinding.NotificationFooterBinding
import databinding.NotificationFragmentBinding
import host.NotificationHost
import java.util.concurrent.CopyOnWriteArrayList
import android.content.Context
import notification.NotificationItem
import kotlinx.coroutines.launch
import listener.ViewClickListener
import model.NotificationType
import provider.ViewModelResolver
import repository.ForumRepository
import tw.com.ixritix.forum.R
import viewmodel.AccountViewModel
import viewmodel.NotificationViewModel
import viewmodel.ViewModelFactory
import views.ViewLookup
import widget.PlaceholderAdapter
import util.ViewUtils

class NotificationFragment : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach. onCreate and showEmptyState use it with !!, so both
     * throw if they run while the fragment is detached.
     */
    var hostActivity: Activity? = null
    var isLoading: Boolean = false
    /**
     * Holds the host activity cast in onCreate. loadPage does nothing while this is null.
     */
    var notificationView: NotificationHost? = null
    var isLastPage: Boolean = false
    var binding: NotificationFragmentBinding? = null
    /**
     * These act as tab flags rather than paging state. onCreateView sets hasMoreAfter to whether
     * the tab type is primary and hasMoreBefore to whether it is secondary. loadNotifications and
     * stopRefreshingIfLoaded test a passed type against them.
     */
    var hasMoreBefore: Boolean = false
    var hasMoreAfter: Boolean = false
    var notificationType: NotificationType? = null
    var notifications: CopyOnWriteArrayList<Any> = CopyOnWriteArrayList()

    var accountViewModel: AccountViewModel? = null
    var notificationViewModel: NotificationViewModel? = null

    /**
     * Added to the RecyclerView in onCreateView, but only when it is non-null.
     */
    var scrollListener: RecyclerView.OnScrollListener? = k_2(3, this)

    var articleScroll: EndlessScrollListener? = null
    var listAdapter: NotificationAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    var footerBinding: NotificationFooterBinding? = null
    /**
     * onCreate creates it only if it is still null, so one set earlier is kept and handed to
     * ViewModelFactory.
     */
    var appUtils: NotificationRepository? = null

    var viewModelFactory: ViewModelFactory? = null
    var viewModelProvider: ViewModelResolver? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.hostActivity = activity
    }

    /**
     * Returns at once if the refresh prompt is already hidden. Otherwise it hides the prompt and
     * disables it through ViewUtils.
     */
    fun hideRefreshPrompt() {
        binding!!.textviewRefreshNotification.run {
            if (!ViewUtils.isVisible(this)) return
            ViewUtils.hide(this)
            ViewUtils.disable(this)
        }
    }

    /**
     * Leaves the spinner running when the type is primary while hasMoreBefore is set, or secondary
     * while hasMoreAfter is set. Every other case stops refreshing. Example: in a tab whose type
     * is primary and not secondary, hasMoreBefore is false, so a primary type falls through and
     * the spinner stops. A null type throws at the !!.
     */
    fun stopRefreshingIfLoaded(notificationType1: NotificationType?) {
        if (notificationType1!!.isPrimary() && hasMoreBefore || notificationType1.isSecondary() && hasMoreAfter) return
        binding!!.swiperefreshlayoutNotification.isRefreshing = false
    }

    companion object {
        /**
         * The steps run in order. First the spinner is stopped. Next an empty list goes to
         * loadNotifications, which may return without launching under its tab check. Last the
         * error view is shown with the no-notification text. The type, binding and host activity
         * are all used with !!.
         */
        fun showEmptyState(notificationFragment: NotificationFragment) {

            notificationFragment.stopRefreshingIfLoaded(notificationFragment.notificationType)
            notificationFragment.loadNotifications(
                notificationFragment.notificationType!!,
                CopyOnWriteArrayList()
            )

            val errorView = notificationFragment.binding!!.textviewErrorNotification
            ViewUtils.show(errorView)
            errorView.text =
                notificationFragment.hostActivity!!.getString(R.string.notification_no_notification)
        }
    }

    /** The rows last handed to the list (ArticleListUpdateLambda). */
    var notificationList: CopyOnWriteArrayList<NotificationItem>? = null

    /** The host activity while attached. */
    val attachedActivity: Activity?
        get() = hostActivity

    /** The host activity while attached (toasts). */
    val mContext: Context?
        get() = hostActivity

    /** The "no more" toast was shown for the reply (after) / tracing (before) list. */
    var noMoreAfterShown = false
    var noMoreBeforeShown = false

    /** A next tracing page was asked for and has not come yet. */
    var loadingMore = false

    /** A reload of the reply (after) / tracing (before) list is under way. */
    var loadingAfter = false
    var loadingBefore = false

    /** The rows shown, in list order (row n of the list is item n - 1). */
    val notificationItems: CopyOnWriteArrayList<NotificationItem>
        get() = listAdapter?.mData ?: CopyOnWriteArrayList()

    /**
     * Alias of notificationItems. Before an adapter exists, each read returns a new empty list, so
     * changes made to it are not kept.
     */
    val items: CopyOnWriteArrayList<NotificationItem>
        get() = notificationItems

    /** No notification in this tab: an empty list and the "no notification" text. */
    fun showEmptyState() = showEmptyState(this)

    /**
     * Launched on the view lifecycle scope, so it must run between onCreateView and onDestroyView.
     * viewLifecycleOwner throws outside that window, and the job is cancelled when the view is
     * destroyed.
     */
    fun loadPage(type: NotificationType, page: Int) {

        notificationView ?: return

        viewLifecycleOwner.lifecycleScope.launch(block = LoadNotificationPageJob(type, this, page))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Starts the job that observes notification data for this view. The job is cancelled with
        // the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch(block = ObserveNotificationsJob(this))
    }

    /**
     * Runs after onAttach, so hostActivity is already set. The cast throws ClassCastException if
     * the activity is not a NotificationHost, and activity!! throws if the fragment is detached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = this.hostActivity

        notificationView = activity as NotificationHost?

        val repository = ForumRepository(activity!!)

        if (appUtils == null)
            appUtils = NotificationRepository()

        viewModelFactory =
            ViewModelFactory(
                repository,
                appUtils!!
            )

        // View models are resolved with the host activity as ViewModelStoreOwner, not this
        // fragment.
        viewModelProvider =
            ViewModelResolver(this.hostActivity as ViewModelStoreOwner, viewModelFactory!!)

        accountViewModel =
            viewModelProvider!!.get(AccountViewModel::class.java) as AccountViewModel

        notificationViewModel =
            viewModelProvider!!.get(NotificationViewModel::class.java) as NotificationViewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any fling before the binding is dropped, and binding!! assumes onCreateView built
        // it. Nulling both bindings lets the destroyed views go while the fragment itself lives
        // on.
        binding!!.recyclerviewNotification.stopScroll()
        binding = null
        footerBinding = null
    }

    override fun onStop() {
        super.onStop()
        // The adapter, if one was set, is released on every stop.
        listAdapter?.release()
    }

    /**
     * Skips the load when the type belongs to the other tab: a primary type is ignored while
     * hasMoreBefore is set, and a secondary type while hasMoreAfter is set. Otherwise
     * LoadNotificationsJob runs on the view lifecycle scope with the given list.
     */
    fun loadNotifications(
        type: NotificationType,
        list: CopyOnWriteArrayList<NotificationItem>
    ) {

        if (type.isPrimary() && hasMoreBefore) return
        if (type.isSecondary() && hasMoreAfter) return

        viewLifecycleOwner.lifecycleScope.launch(
            block = LoadNotificationsJob(this, list, type)
        )
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to a finished activity. notificationView is
        // left as it was set.
        hostActivity = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated with no parent, so the container argument is not used. The layout's root must
        // be a RelativeLayout for the binding below.
        val createView = layoutInflater
            .inflate(R.layout.notification_fragment, null, false)

        // missingId always holds the id of the next view looked up, so the exception at the end
        // names the first missing one. For example, if the swipe layout is absent, the message
        // names swiperefreshlayout_notification.
        var missingId = R.id.recyclerview_notification

        val notification =
            ViewLookup.findChildViewById(createView, R.id.recyclerview_notification) as RecyclerView?

        if (notification != null) {

            missingId = R.id.swiperefreshlayout_notification

            val swiperefreshlayoutNotification =
                ViewLookup.findChildViewById(
                    createView,
                    R.id.swiperefreshlayout_notification
                ) as SwipeRefreshLayout?

            if (swiperefreshlayoutNotification != null) {

                missingId = R.id.textview_error_notification

                val textviewErrorNotification =
                    ViewLookup.findChildViewById(
                        createView,
                        R.id.textview_error_notification
                    ) as TextView?

                if (textviewErrorNotification != null) {

                    missingId = R.id.textview_refresh_notification

                    val textviewRefreshNotification =
                        ViewLookup.findChildViewById(
                            createView,
                            R.id.textview_refresh_notification
                        ) as TextView?

                    if (textviewRefreshNotification != null) {

                        binding = NotificationFragmentBinding(
                            createView as RelativeLayout,
                            notification,
                            swiperefreshlayoutNotification,
                            textviewErrorNotification,
                            textviewRefreshNotification
                        )

                        // requireArguments throws if the fragment has no arguments. A missing
                        // "position" defaults to 0 before fromPosition maps it, and a null type
                        // throws at the !! below.
                        val notificationType =
                            NotificationType.fromPosition(
                                requireArguments()
                                    .getInt("position", 0)
                            )

                        this.notificationType = notificationType

                        hasMoreAfter = notificationType!!.isPrimary()

                        hasMoreBefore = notificationType.isSecondary()

                        // A primary tab clears primaryList and observes primaryData with callback
                        // kind 0. A secondary tab does the same with secondaryList, secondaryData
                        // and kind 1. A type that is neither observes no list.
                        if (hasMoreAfter) {

                            notificationViewModel!!.primaryList.clear()

                            notificationViewModel!!.primaryData
                                .observe(
                                    viewLifecycleOwner,
                                    LiveDataObserver(
                                        28,
                                        NotificationCallback(
                                            this,
                                            0
                                        )
                                    )
                                )
                        } else if (hasMoreBefore) {

                            notificationViewModel!!.secondaryList.clear()

                            notificationViewModel!!.secondaryData
                                .observe(
                                    viewLifecycleOwner,
                                    LiveDataObserver(
                                        29,
                                        NotificationCallback(
                                            this,
                                            1
                                        )
                                    )
                                )
                        }

                        // Every tab also observes statusData, with callback kind 2.
                        notificationViewModel!!.statusData
                            .observe(
                                viewLifecycleOwner,
                                SwipeRefreshListener(
                                    0,
                                    NotificationCallback(
                                        this,
                                        2
                                    )
                                )
                            )

                        layoutManager =
                            LinearLayoutManager(requireContext())

                        binding!!.recyclerviewNotification.apply {

                            layoutManager =
                                this@NotificationFragment.layoutManager

                            // The list starts with a PlaceholderAdapter, and this method sets no
                            // other adapter.
                            adapter =
                                PlaceholderAdapter(1)

                            scrollListener?.let {
                                addOnScrollListener(it)
                            }
                        }

                        // The footer is inflated without a parent, and only for a secondary tab.
                        if (hasMoreBefore)
                            footerBinding =
                                NotificationFooterBinding.inflate(
                                    layoutInflater,
                                    null
                                )

                        binding!!.swiperefreshlayoutNotification.apply {

                            setSize(
                                0
                            )

                            setColorSchemeResources(
                                R.color.colorPrimarySportBoard
                            )

                            setProgressBackgroundColorSchemeResource(
                                R.color.white
                            )

                            // The refresh circle settles 250 pixels from the top and does not
                            // scale.
                            setProgressViewEndTarget(
                                false,
                                250
                            )

                            // Pulling to refresh calls back into this fragment through
                            // SwipeRefreshListener with kind 1.
                            setOnRefreshListener(
                                SwipeRefreshListener(
                                    1,
                                    this@NotificationFragment
                                )
                            )
                        }

                        binding!!.textviewRefreshNotification.setOnClickListener(

                            ViewClickListener(
                                7,
                                this
                            )
                        )

                        return createView
                    }
                }
            }
        }

        // Reached when any of the four lookups returns null. getResourceName turns missingId into
        // its full resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: ${
                createView.resources.getResourceName(
                    missingId
                )
            }"
        )
    }


}
