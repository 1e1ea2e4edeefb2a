package tw.com.ixritix.forum.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.async.ActivityRouter
import app.async.ArticleDetailClickListener
import app.async.ArticleDetailDispatchLambda
import app.async.ArticleDetailExitCoroutine
import app.async.ArticleDetailInitializer
import app.async.ArticleDetailLogReadTask
import app.async.ArticlePagerAdapter
import app.article.detail.PageNumberAdapter
import app.camera.CameraBridge
import app.article.model.ArticlePage
import app.async.ArticlePaginationClickHandler
import app.async.ReloadDataLambda
import app.forum.NotificationViewModel2
import androidx.lifecycle.ViewModel
import repository.NotificationRepository
import app.forum.ForumViewModel2
import app.forum.ForumViewModelFactory
import kotlinx.coroutines.launch
import model.NotificationType
import repository.ForumRepository
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.api.AuthManager
import ui.binding.ArticleDetailBinding

/**
 * One article: its floors page by page in [mViewPager] (one ArticleDetailFragment per API page), the
 * page bar (first / previous / "n / total" / next / last) and the toolbar buttons. Opened by the
 * article list, the message box, push notifications and member pages with the extras
 * "subjectid", "replyCount", "from", "page", "floor" (read by ArticleDetailInitializer).
 */
class ArticleDetailActivity : AppCompatActivity() {

    lateinit var bindingMain: ArticleDetailBinding
    lateinit var articleDetailViewModel: ForumViewModel2
    lateinit var forumRepository: ForumRepository
    /** The article's reply-notification switch (subscribe / unsubscribe on the server). */
    lateinit var notificationViewModel: NotificationViewModel2

    /** The article's id, from the "subjectid" extra. */
    var subjectId: String? = null

    /** Where the article was opened from ("from" extra: ARTICLE_LIST_FRAGMENT, PUSH_NOTIFICATION_REPLY, ...). */
    var from: String? = null
    var page: Int = 0
    var floor: Int = 0
    var notificationType: NotificationType? = null

    var replyTargetLoaded = false
    var openedFromPushReply = false
    var isLoadingStarted = false
    var replyRequested = false
    var userNavigated = false
    var pendingReload = false
    var isPaginating = false
    var isLoadingPage = false
    var isLoading = false
    var hasPaginated = false
    var isPagerReady = false
    var isPagerBusy = false

    /** The pager position shown (0-based; API page index). */
    var currentPage = 0
    var lastPageIndex = 0

    lateinit var mViewPager: ViewPager
    internal var pagerAdapter: ArticlePagerAdapter? = null
    var pageNumberAdapter: PageNumberAdapter? = null
    var pages: ArrayList<ArticlePage>? = null
    lateinit var pageChangeListener: ViewPager.OnPageChangeListener
    lateinit var mRecyclerNumbers: RecyclerView

    /** Share, the toolbar's latest-reply button and the pagination buttons share this listener. */
    val clickListener = View.OnClickListener { v -> onButtonClick(v) }
    val menuClickListener = View.OnClickListener { v -> onButtonClick(v) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingMain = ArticleDetailBinding.inflate(layoutInflater)
        setContentView(bindingMain.rootLayout)

        forumRepository = ForumRepository(this)
        articleDetailViewModel = ViewModelProvider(this, ForumViewModelFactory(forumRepository, 0))[ForumViewModel2::class.java]
        notificationViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = NotificationViewModel2(NotificationRepository()) as T
        })[NotificationViewModel2::class.java]

        mViewPager = bindingMain.viewPager
        mRecyclerNumbers = bindingMain.recyclerNumbers
        mRecyclerNumbers.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        pageChangeListener = ActivityRouter(this, 0)

        // blockState carries the page count, uploadState the page response of a "latest reply" reload.
        articleDetailViewModel.blockState.observe(this, Observer<Any?>(ArticleDetailDispatchLambda(this, 0)))
        articleDetailViewModel.uploadState.observe(this, Observer<Any?>(ArticleDetailDispatchLambda(this, 1)))
        // A push, follow, report or notification switch refused for the session (RetryLoopLambda, RetryForumAction):
        // the session is renewed before the view model sends it again.
        val renewSession = Observer<Any?> { AuthManager.getInstance().renewSession() }
        articleDetailViewModel.loadFinished.observe(this, renewSession)
        notificationViewModel.loadingLive.observe(this, renewSession)
        // The read event and the article's screen view, once the first page has named the article's board.
        articleDetailViewModel.emptyState.observe(this, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                articleDetailViewModel.emptyState.removeObserver(this)
                ArticleDetailLogReadTask(this@ArticleDetailActivity).logRead()
            }
        })

        for (v in listOf(bindingMain.firstPage, bindingMain.previousPage, bindingMain.forwardPage,
                bindingMain.lastPage, bindingMain.pageTitle)) {
            v.setOnClickListener(clickListener)
        }
        bindingMain.latestReply.setOnClickListener(ArticleDetailClickListener(this, 0))
        bindingMain.actionButton.setOnClickListener(ArticleDetailClickListener(this, 0))

        lifecycleScope.launch(block = ArticleDetailInitializer(this))
    }

    private fun onButtonClick(v: View) {
        when (v.id) {
            R.id.imageview_share_article_detail -> shareArticle()
            R.id.button_refresh_article_detail_toolbar -> ArticleDetailClickListener(this, 0).onClick(v)
            else -> lifecycleScope.launch {
                ArticlePaginationClickHandler(this@ArticleDetailActivity, v).run { onClick() }
            }
        }
    }

    /** Shares the article's link (the page response's articleUrl) through the system chooser. */
    private fun shareArticle() {
        val url = articleDetailViewModel.articleUrl ?: return
        val send = Intent(Intent.ACTION_SEND)
        send.type = "text/plain"
        send.putExtra(Intent.EXTRA_SUBJECT, articleDetailViewModel.keyword)
        send.putExtra(Intent.EXTRA_TEXT, articleDetailViewModel.keyword + "\n" + url)
        startActivity(Intent.createChooser(send, getString(R.string.article_detail_share_title)))
    }

    /** The page bar is this screen's controller: update() refreshes it. */
    fun getController(): ArticleDetailActivity? = this

    fun update() = updatePageLabel(this)

    fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    fun setPrevTopVisible(visible: Boolean) = setShown(bindingMain.firstPage, visible)
    fun setNextTopVisible(visible: Boolean) = setShown(bindingMain.previousPage, visible)
    fun setPrevBottomVisible(visible: Boolean) = setShown(bindingMain.forwardPage, visible)
    fun setNextBottomVisible(visible: Boolean) = setShown(bindingMain.lastPage, visible)

    private fun setShown(v: View, visible: Boolean) {
        v.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun showNotificationEnabled() {
        bindingMain.rlPushNotificationSwitch.isSelected = true
    }

    fun showNotificationDisabled() {
        bindingMain.rlPushNotificationSwitch.isSelected = false
    }

    /** The page's isOpenReplyNotify (ArticleDetailCallback kind 1): the switch shows on or off. */
    fun showPinnedState() = showNotificationEnabled()

    fun hidePinnedState() = showNotificationDisabled()

    /** Opens the login screen; target says where to return ("main", "self"). */
    fun startLogin(target: String) {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("loginFrom", 1000002)
        intent.putExtra("target", target)
        startActivity(intent)
    }

    /** Back from the reply editor (RefreshCoroutine, request 2002): a sent reply (2003) is the newest floor, so the latest page loads. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 2003) {
            lifecycleScope.launch { app.async.ArticleDetailReplyCoroutine(this@ArticleDetailActivity, window.decorView)() }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        ArticleDetailExitCoroutine()
    }

    companion object {
        /** Page bar for the page count now in the view model; the number strip lists [pages], a tapped number opens its page. */
        @JvmStatic
        fun initViews(activity: ArticleDetailActivity) {
            activity.isPagerReady = true
            // Launched after ArticleDetailInitAction's page builder, so the strip gets the pages it builds.
            activity.lifecycleScope.launch {
                activity.pageNumberAdapter = PageNumberAdapter(activity, activity.mRecyclerNumbers, activity.pages).also {
                    it.mOnPageClickListener = CameraBridge(0, activity)
                    activity.mRecyclerNumbers.adapter = it
                }
            }
            updatePageLabel(activity)
        }

        /** Shows the pager page for the 1-based page number. */
        @JvmStatic
        fun showPage(activity: ArticleDetailActivity, page: Int) {
            activity.currentPage = page - 1
            activity.mViewPager.currentItem = activity.currentPage
            updatePageLabel(activity)
        }

        @JvmStatic
        fun moveToNewPosition(activity: ArticleDetailActivity, page: Int) {
            activity.currentPage = maxOf(page - 1, 0)
        }

        @JvmStatic
        fun loadContents(activity: ArticleDetailActivity) {
            activity.pagerAdapter?.notifyDataSetChanged()
            updatePageLabel(activity)
        }

        @JvmStatic
        fun refreshContent(activity: ArticleDetailActivity) {
            updatePageLabel(activity)
        }

        /** Title "n / total", first/previous/next/last visibility. */
        @JvmStatic
        fun updatePageLabel(activity: ArticleDetailActivity) {
            activity.lifecycleScope.launch { ReloadDataLambda(activity).run() }
        }

        @JvmStatic
        fun resetPagination(activity: ArticleDetailActivity) {
            activity.isPaginating = true
            updatePageLabel(activity)
        }
    }
}
