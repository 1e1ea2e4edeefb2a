/*
 * Shows one page of an article's floors in a list inside the article activity's pager, with a
 * spinner, an error box with a retry button, a fab and fullscreen video from floors. onAttach
 * keeps the activity, and onCreate reads the subject, page and floor from that activity's intent.
 * onCreate also gets a ForumViewModel2 scoped to the activity, so every page of the pager shares
 * one view model. onCreateView builds ActivityBinding from a root layout that is kept across view
 * recreations. onViewCreated then wires click listeners and subscribes ArticleDetailCallback
 * observers, each with its own index, to the view model's LiveData.
 */
package app.forum.ui

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.webkit.WebChromeClient
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Observer
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import util.ViewFinder
import androidx.viewpager.widget.ViewPager
import app.common.ArticleAdapter
import ui.binding.ActivityBinding
import ui.binding.PredictionsDividerBinding
import app.bridge.TaggedHolder
import app.bridge.WebNavigator
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.article.detail.ArticleDetailAdapter
import app.article.detail.TraceStateUpdater
import kotlinx.coroutines.launch
import article.ArticleData
import app.forum.data.ArticleDetailList
import repository.ForumRepository
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ArticleDetailActivity
import tw.com.ixritix.forum.other.PreLoadLinearLayoutManager
import app.forum.ForumViewModel2
import app.forum.ForumViewModelFactory
import fragment.ArticleMenuListener
import fragment.ArticleProfile

/**
 * Fragment showing the content of an article inside [ArticleDetailActivity].
 */
class ArticleDetailFragment : Fragment() {

    /**
     * Rebuilt on every onCreateView; the show and hide methods below read it, so they must run
     * only after a view exists, or lateinit access throws.
     */
    lateinit var bindingMain: ActivityBinding

    /** The list's header (board and title) and footer rows, built by ArticleHeaderInflater and FooterInflateLambda. */
    lateinit var bindingItemHeader: PredictionsDividerBinding
    lateinit var bindingItemFooter: PredictionsDividerBinding

    /**
     * Both are created in onCreate; the provider keeps one ForumViewModel2 per activity, so the
     * factory is only used by the first fragment that asks.
     */
    lateinit var articleDetailViewModelFactory: ForumViewModelFactory
    lateinit var articleDetailViewModel: ForumViewModel2
    /**
     * Non-null while a video is fullscreen, meaning onShowCustomView has added it to the decor
     * view and onHideCustomView has not removed it yet.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * Captured by onShowCustomView before it changes the window; onHideCustomView restores the
     * orientation and UI visibility from them.
     */
    private var savedOrientation: Int = 0
    private var savedSystemUiVisibility: Int = 0
    private var savedWindowFlags: Int = 0

    /** Waits for the list's layout to scroll to the asked floor. */
    val eventListener = LayoutChangeHandler(0, this@ArticleDetailFragment)

    var articleAdapter: ArticleAdapter? = null
    /**
     * onResume uses it as the scope for TraceStateUpdater and does nothing while it is null.
     */
    var replyViewModel: ArticleDetailAdapter? = null
    var layoutManager: PreLoadLinearLayoutManager? = null

    /**
     * Read from the intent's "floor" extra in onCreate, 0 when absent.
     */
    var floor = 0
    /** The row the scroll-to-floor check last scrolled to (PageCountUpdateLambda); 0 before the first step. */
    var lastLoadedPage = 0

    /**
     * From the intent's "page" extra; apiPageNow comes from the fragment arguments instead and is
     * read in both onCreate and onViewCreated.
     */
    var page = 0
    var apiPageNow = 0

    /**
     * getStringExtra returns null when the "subjectid" extra is missing, which replaces this empty
     * default.
     */
    var subjectId: String? = ""
    var action: String = ""

    var pendingItems: ArrayList<*>? = null
    private var toast: Toast? = null
    var hostActivity: ArticleDetailActivity? = null
    /**
     * isViewCreated turns true in onCreateView; isDataLoaded is set here only by markDataReady,
     * once all its conditions hold.
     */
    var isViewCreated = false
    var isDataLoaded = false
    /**
     * The root layout, kept for the fragment's whole life so that a recreated view returns the
     * same tree with its state.
     */
    private var contentLayout: RelativeLayout? = null
    private var viewPager: ViewPager? = null
    var animation: Animation? = null

    /** The article page hosting this fragment (FabAnimationJob loads the fab's animation from it). */
    val articleActivity: ArticleDetailActivity? get() = hostActivity
    private var isScrolling = false
    /**
     * Set in onAttach and cleared in onDetach; the many !! uses below throw if they run while the
     * fragment is detached.
     */
    var attachedActivity: ArticleDetailActivity? = null
    var recyclerView: RecyclerView? = null

    companion object {
        @JvmField
        var isLoadingPage = false
        @JvmField
        var isLoadingReply = false

        /**
         * Inflates menuRes into a popup anchored at the view. The listener gets the fragment, the
         * article wrapped in ArticleProfile, isOwner and the popup itself, so it can act on the
         * chosen item. The call throws if the fragment is detached.
         */
        @JvmStatic
        fun showCommentMenu(
            activity: ArticleDetailFragment,
            articleData: ArticleData,
            anchor: View,
            menuRes: Int,
            isOwner: Boolean
        ) {
            val attached = activity.attachedActivity!!
            val popup = PopupMenu(attached, anchor)
            popup.menuInflater.inflate(menuRes, popup.menu)

            popup.setOnMenuItemClickListener(ArticleMenuListener(activity, ArticleProfile(articleData), isOwner, popup))

            popup.show()
        }

        /**
         * Reads the whole asset on each call; use closes the reader even when reading fails, and a
         * missing asset throws an IOException.
         */
        @JvmStatic
        fun readWebStyle(context: ArticleDetailActivity): String =
            context.assets.open("web_style.css").bufferedReader().use { it.readText() }

        // Flags the content as loaded once the page is visible and its view exists.
        @JvmStatic
        fun markDataReady(fragment: ArticleDetailFragment) {
            // Both setUserVisibleHint and onActivityCreated call this, in either order, so
            // whichever arrives when the page is visible and the view exists sets the flag; later
            // calls change nothing.
            if (fragment.userVisibleHint && fragment.isViewCreated && !fragment.isDataLoaded) {
                fragment.isDataLoaded = true
            }
        }
    }

    /**
     * Dropping the adapter lets the list release its rows. The kept layout is removed from the
     * pager's container because the next onCreateView returns it again, and adding a view that
     * still has a parent throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView?.adapter = null

        if (contentLayout != null && contentLayout!!.parent != null) {
            (contentLayout!!.parent as ViewGroup).removeView(contentLayout)
        }
    }

    override fun onDetach() {
        super.onDetach()
        attachedActivity = null
    }

    /**
     * Only on the first API page (apiPageNow 0) and only for a logged-out user does
     * TraceStateUpdater run, in the adapter's own lifecycle scope.
     */
    override fun onResume() {
        super.onResume()
        replyViewModel?.let { adapter ->
            if (apiPageNow == 0 && !WebNavigator.getInstance().isLoggedIn()) {
                adapter.lifecycleScope.launch { TraceStateUpdater(adapter, 0).update() }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Launched in the view's scope, so the setup is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { ArticleDetailSetup(this@ArticleDetailFragment).setup() }

        if (hostActivity == null) {
            hostActivity = attachedActivity
        }

        // Reread from the arguments, overriding the onCreate value; requireArguments throws if the
        // fragment was created without a bundle.
        apiPageNow = requireArguments().getInt("apiPageNow", 0)
        action = requireArguments().getString("action", "")

        (bindingMain.textviewRetryArticleDetail as TextView).setOnClickListener(ArticleDetailClickListener(this, 0))
        (bindingMain.fab as FloatingActionButton).setOnClickListener(ArticleDetailClickListener(this, 1))

        val viewModel = articleDetailViewModel
        if (hostActivity == null) {
            hostActivity = attachedActivity
        }

        // Tied to viewLifecycleOwner, so the observers go away with the view and a recreated view
        // does not stack duplicates. The callbacks use indexes 0–4 and 6–8 here, and
        // renderEmptyState uses 5.
        viewModel.followState.observe(viewLifecycleOwner, Observer<Any?>(ArticleDetailCallback(this, 0)))
        viewModel.reportState.observe(viewLifecycleOwner, Observer<Any?>(ArticleDetailCallback(this, 1)))
        viewModel.loadingState.observe(viewLifecycleOwner, Observer<Any?>(ArticleDetailCallback(this, 2)))
        viewModel.refreshState.observe(viewLifecycleOwner, Observer<Any?>(ArticleDetailCallback(this, 3)))
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer<Any?>(ArticleDetailCallback(this, 4)))

        // In the view's scope: observing with viewLifecycleOwner after the pause throws once the
        // view is gone (a pager page scrolled off within the 500 ms).
        viewLifecycleOwner.lifecycleScope.launch { observeAfterDelay(viewModel, this@ArticleDetailFragment) }

        // launch returns at once, so these three are subscribed in the same call, before the
        // delayed observer.
        viewModel.replyState.observe(viewLifecycleOwner, Observer<Any?>(ArticleDetailCallback(this, 6)))
        viewModel.likeState.observe(viewLifecycleOwner, Observer<Any?>(ArticleDetailCallback(this, 7)))
        viewModel.favoriteState.observe(viewLifecycleOwner, Observer<Any?>(ArticleDetailCallback(this, 8)))
    }

    /**
     * The pager calls this when the page becomes visible or hidden, which is the other trigger for
     * markDataReady.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        markDataReady(this)
    }

    /**
     * isBlock picks the block or unblock text for the title, message and positive button; userName
     * is formatted into the title and message. Only the positive button acts, through
     * BlockUserClickListener, and the negative button just dismisses.
     */
    fun showBlockDialog(userId: String, userName: String, isBlock: Boolean) {
        val builder = AlertDialog.Builder(attachedActivity!!, R.style.MaterialDesignGrayCancelDialogStyle)
        val titleRes = if (isBlock) R.string.article_detail_block_alert_title else R.string.article_detail_unblock_alert_title
        builder.setTitle(resources.getString(titleRes, userName))

        val messageRes = if (isBlock) R.string.article_detail_block_alert_content else R.string.article_detail_unblock_alert_content
        builder.setMessage(resources.getString(messageRes, userName))

        val positiveRes = if (isBlock) R.string.article_detail_block_alert_positive else R.string.article_detail_unblock_alert_positive
        builder.setPositiveButton(getString(positiveRes), BlockUserClickListener(this, userId, userName, isBlock))
        builder.setNegativeButton(getString(R.string.article_detail_block_alert_negative), null)
        builder.create().show()
    }

    /** The page's floors from the view model's emptyState (ObserveAfterDelay): shown when they are this page's. */
    fun renderEmptyState(data: Any?) {
        // Routes through the same callback class as the observers, with index 5.
        ArticleDetailCallback(this, 5).invoke(data)
    }

    /** Hides the spinner; without data (dataObt false) the list is still shown as it is. */
    fun hideProgressBar(dataObt: Boolean) {
        bindingMain.progressbarArticleDetail.visibility = View.GONE
        if (dataObt) {
            bindingMain.relativelayoutMsgArticleDetail.visibility = View.GONE
        }
    }

    /** The load failed: the message box with the server's text and the retry button. */
    fun showError(msg: String) {
        bindingMain.progressbarArticleDetail.visibility = View.GONE
        bindingMain.textviewMsgArticleDetail.text = msg
        bindingMain.relativelayoutMsgArticleDetail.visibility = View.VISIBLE
    }

    /** This page's floors: the floor adapter built by ArticleDetailInitializer. */
    suspend fun showArticleDetailData(data: ArticleDetailList) {
        ArticleDetailInitializer(this, data)
    }

    /** A floor's video goes fullscreen over the activity's window (FullscreenChromeClient). */
    fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        // A second show while a video is already fullscreen hides the current one and returns, so
        // the new view is not added and its callback is not kept.
        if (customView != null) {
            onHideCustomView()
            return
        }
        val window = attachedActivity!!.window
        customView = view
        // Saved before any change so that onHideCustomView can put the originals back.
        savedSystemUiVisibility = window.decorView.systemUiVisibility
        savedOrientation = attachedActivity!!.requestedOrientation
        savedWindowFlags = window.attributes.flags
        customViewCallback = callback
        (window.decorView as ViewGroup).addView(view, ViewGroup.LayoutParams(-1, -1))
        window.decorView.systemUiVisibility = 3846
    }

    /**
     * Undoes onShowCustomView with the saved values, then calls onCustomViewHidden so the web view
     * leaves fullscreen; the callback is cleared so it fires only once.
     */
    fun onHideCustomView() {
        val window = attachedActivity!!.window
        (window.decorView as ViewGroup).removeView(customView)
        customView = null
        window.decorView.systemUiVisibility = savedSystemUiVisibility
        attachedActivity!!.requestedOrientation = savedOrientation
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }

    fun observeData() {
        // Launched in the view's scope and cancelled if the view goes away before ProgressHider
        // finishes.
        viewLifecycleOwner.lifecycleScope.launch { ProgressHider(this@ArticleDetailFragment).run() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        markDataReady(this)
    }

    /**
     * The cast throws ClassCastException if the host is not an ArticleDetailActivity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        attachedActivity = activity as ArticleDetailActivity
    }

    /**
     * Relies on onAttach having run first, because every attachedActivity!! here throws otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = attachedActivity!!.intent
        subjectId = intent.getStringExtra("subjectid")
        intent.getIntExtra("board", (TaggedHolder.getInstance().preferences as SharedPreferences).getInt("current_board", 0))
        page = intent.getIntExtra("page", 0)
        floor = intent.getIntExtra("floor", 0)
        apiPageNow = requireArguments().getInt("apiPageNow", 0)

        // The activity is the ViewModelStoreOwner, so the view model outlives this fragment and
        // its views.
        val repository = ForumRepository(attachedActivity!!)
        articleDetailViewModelFactory = ForumViewModelFactory(repository, 0)
        articleDetailViewModel = ViewModelProvider(attachedActivity!!, articleDetailViewModelFactory)[ForumViewModel2::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root's layout_* attributes from XML are not applied.
        // A view created again binds the layout kept from the first time, which it returns.
        val root = contentLayout ?: layoutInflater.inflate(R.layout.fragment_article_detail_main, null, false)

        // Each required child is looked up by id; a missing one throws NullPointerException naming
        // the resource, so a layout change fails fast here.
        val fabArticleDetail = (ViewFinder.findChildViewById(root, R.id.fab_article_detail) as FloatingActionButton?)
            ?: throw NullPointerException("Missing required view with ID: " +
                    root.resources.getResourceName(R.id.fab_article_detail))

        val progressbarArticleDetail = (ViewFinder.findChildViewById(root, R.id.progressbar_article_detail) as ProgressBar?)
            ?: throw NullPointerException("Missing required view with ID: " +
                    root.resources.getResourceName(R.id.progressbar_article_detail))

        val recyclerviewArticleDetail = (ViewFinder.findChildViewById(root, R.id.recyclerview_article_detail) as RecyclerView?)
            ?: throw NullPointerException("Missing required view with ID: " +
                    root.resources.getResourceName(R.id.recyclerview_article_detail))

        val relativelayoutMsgArticleDetail = (ViewFinder.findChildViewById(root, R.id.relativelayout_msg_article_detail) as RelativeLayout?)
            ?: throw NullPointerException("Missing required view with ID: " +
                    root.resources.getResourceName(R.id.relativelayout_msg_article_detail))

        (ViewFinder.findChildViewById(root, R.id.rl_focus_article_detail) as RelativeLayout?)
            ?: throw NullPointerException("Missing required view with ID: " +
                    root.resources.getResourceName(R.id.rl_focus_article_detail))

        val msgArticleDetail = (ViewFinder.findChildViewById(root, R.id.textview_msg_article_detail) as TextView?)
            ?: throw NullPointerException("Missing required view with ID: " +
                    root.resources.getResourceName(R.id.textview_msg_article_detail))

        val retryArticleDetail = (ViewFinder.findChildViewById(root, R.id.textview_retry_article_detail) as TextView?)
            ?: throw NullPointerException("Missing required view with ID: " +
                    root.resources.getResourceName(R.id.textview_retry_article_detail))

        // Built on every call, including when root is the kept layout, so the binding always
        // points at the views that are shown.
        bindingMain = ActivityBinding(
            root as RelativeLayout,
            fabArticleDetail,
            progressbarArticleDetail,
            recyclerviewArticleDetail,
            relativelayoutMsgArticleDetail,
            msgArticleDetail,
            retryArticleDetail
        )

        recyclerView = recyclerviewArticleDetail
        // Assigned only the first time; every later call inflates nothing and reuses this tree.
        if (contentLayout == null) {
            contentLayout = bindingMain.rootLayout as RelativeLayout
        }
        isViewCreated = true

        if (hostActivity == null) {
            hostActivity = attachedActivity
        }

        // Filled only while still null, from hostActivity first and attachedActivity second; with
        // neither present it stays null.
        if (viewPager == null && hostActivity != null) {
            viewPager = hostActivity!!.mViewPager
        } else if (viewPager == null && attachedActivity != null) {
            viewPager = attachedActivity!!.mViewPager
        }

        // After the first call this is the same view object each time, detached again in
        // onDestroyView.
        return contentLayout
    }
}
