package tw.com.ixritix.forum.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.async.MainActivityInitTask
import app.async.MainActivityInitLambda
import app.async.MainActivityDropdownIconTask
import app.async.MainAllianceSwitchCoroutine
import app.consent.ConsBanner
import app.forum.adapter.AllianceAdapter
import kotlinx.coroutines.Job
import listener.BoardChooseView
import app.async.MainActivityRefreshTask
import app.async.MainObserver
import app.async.MainNavRefreshTask
import app.async.MainMenuClickListener
import app.async.MainNavSetupCoroutine
import app.async.MainNavUpdateLambda
import coil.load
import tw.com.ixritix.forum.MainApplication
import app.async.ShowSortFragment
import app.data.LoginResult
import app.forum.ui.MainCallback
import app.task.ControllerState
import app.task.LoginHelper
import kotlinx.coroutines.launch
import app.bridge.WebNavigator
import app.forum.MainViewModelFactory
import app.forum.NotificationViewModel
import main.DialogSource
import repository.AllianceRepository
import repository.ForumRepository
import repository.NotificationRepository
import app.forum.ui.ArticleListFragment
import callback.ForumSortMode
import tw.com.ixritix.forum.R
import ui.binding.ActivityMainBinding
import ui.binding.MainDrawerBinding
import ui.binding.NavMainBinding

/** The launcher: the current board's article list under the toolbar, with the drawer menu beside it. */
class MainActivity : AppCompatActivity(), ForumSortMode, MainCallback, BoardChooseView {

    lateinit var binding: MainDrawerBinding
    lateinit var bindingMain: ActivityMainBinding
    lateinit var bindingNav: NavMainBinding

    /** The main screen's view model: unread-count polling for the badge, board config, app-version check. */
    lateinit var mainViewModel: NotificationViewModel

    /** The login state and its check with the server (which also gets the access token). */
    var loginHelper: LoginHelper? = null

    /** Keeps LoginIntentService bound while this screen is in front: the login check's answer and auto-login reach it. */
    var controllerState: ControllerState? = null

    /** True while the toolbar shows the notification count instead of its progress bar. */
    var isInForeground: Boolean = false

    /** True when the companion app (com.ixritix.ps) is installed: the drawer opens it instead of its store page. */
    var isUseBackDoor: Boolean = false

    /** The drawer's "edit avatar" sheet (pick or take a photo, then upload). */
    var navHelper: DialogFragment? = app.forum.ui.AvatarUploadFragment()

    /** The quick board row under the toolbar (rvAllianceList), built at start by MainActivityInitLambda. */
    var pendingData: AllianceAdapter? = null

    /** Work the start runs once the toolbar is set (MainActivityInitLambda starts it); none by default. */
    var articleController: Job? = null

    /** The promo banner whose link the drawer's promo item opens (MainMenuClickListener kind 7); none until one is shown. */
    internal var dataHelper: ConsBanner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainDrawerBinding.inflate(layoutInflater)
        bindingMain = binding.appBarMain
        bindingNav = binding.navMain
        setContentView(binding.drawerLayout)
        setToolbar(bindingMain.toolbar)
        loginHelper = LoginHelper()
        MainNavSetupCoroutine()

        mainViewModel = ViewModelProvider(
            this,
            MainViewModelFactory(AllianceRepository(), ForumRepository(this), DialogSource(), NotificationRepository())
        ).get(NotificationViewModel::class.java)
        // The unread total (getUnreadAmount) is the toolbar badge.
        mainViewModel.syncStatusLiveData.observe(this, MainObserver(this, 1))
        mainViewModel.newVersionLiveData.observe(this, MainObserver(this, 0))
        mainViewModel._liveData.observe(this, MainObserver(this, 4))
        mainViewModel.notificationsLiveData.observe(this, MainObserver(this, 5))
        mainViewModel.forceUpdateLiveData.observe(this, MainObserver(this, 6))
        // Start: notification channels, toolbar, drawer toggle, the app-version check (MainActivityStartLambda),
        // the article list (on top) and the quick board row.
        lifecycleScope.launch { MainActivityInitLambda(this@MainActivity).run() }
        bindingMain.betShowTwo.setOnClickListener { lifecycleScope.launch(block = ShowSortFragment(this)) }
        // The board name with its arrow opens the board chooser (MainMenuLaunchTask).
        bindingMain.gameTime.setOnClickListener(MainMenuClickListener(this, 0))
        bindingMain.tvPostArticleList.setOnClickListener(MainMenuClickListener(this, 4))
        bindingMain.rlNotificationToolbar.setOnClickListener(MainMenuClickListener(this, 5))
    }

    /** The drawer header follows the stored login (LoginIntentService's auto-login, a finished registration). */
    private val loginDataListener = android.content.SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == "loginData") updateHeader(this)
    }

    override fun onStart() {
        super.onStart()
        app.bridge.TaggedHolder.getInstance().preferences.registerOnSharedPreferenceChangeListener(loginDataListener)
        // Login header, token sync, board and sort labels, the delayed refresh and the badge.
        lifecycleScope.launch { MainActivityInitTask(this@MainActivity).run() }
    }

    /** Back from the message box (1010): its unread counts go to the toolbar badge. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A new article from the post editor (2002, started under 1004): the list of its board shows it.
        if (requestCode == 1004 && resultCode == 2002 && data != null) {
            onBoardSelected(data.getIntExtra("allianceid", app.bridge.TaggedHolder.getInstance().currentAllianceId))
        }
        if (requestCode == 1010 && resultCode == RESULT_OK && data != null) {
            mainViewModel.replyNotifyCount = data.getIntExtra("replyNotifyCount", mainViewModel.replyNotifyCount)
            mainViewModel.tracingNotifyCount = data.getIntExtra("tracingNotifyCount", mainViewModel.tracingNotifyCount)
            updatePosition(mainViewModel.replyNotifyCount + mainViewModel.tracingNotifyCount)
        }
    }

    override fun onResume() {
        super.onResume()
        (controllerState ?: ControllerState(this).also { controllerState = it }).resume()
        lifecycleScope.launch { MainActivityRefreshTask(this@MainActivity).run() }
    }

    override fun onStop() {
        super.onStop()
        app.bridge.TaggedHolder.getInstance().preferences.unregisterOnSharedPreferenceChangeListener(loginDataListener)
    }

    override fun onPause() {
        super.onPause()
        controllerState?.pause()
        controllerState = null
    }

    /** Before a refresh: the drawer header for the logged-out state. */
    fun prepareRefresh() {
        if (!WebNavigator.getInstance().isLoggedIn()) {
            MainNavRefreshTask(this).refresh()
        }
    }

    /** The logged-in member's nickname in the drawer header, from the stored login data. */
    fun fetchUserProfile() {
        updateNickname(app.bridge.TaggedHolder.getInstance().getLoginData()?.user?.nickname ?: "")
    }

    /** The drawer header for the logged-in member: nickname and avatar (MainNavUpdateLambda). */
    fun updateNickname(nickname: String) {
        lifecycleScope.launch(block = MainNavUpdateLambda(this, nickname))
    }

    /** The logged-in member's avatar in the drawer header, from the stored login data. */
    fun loadAvatar() {
        val url = app.bridge.TaggedHolder.getInstance().getLoginData()?.user?.avatarUrl
        bindingNav.avatarNav.load(url, MainApplication.instance.imageLoader) { placeholder(R.drawable.photo_temp); error(R.drawable.photo_temp) }
    }

    /** Puts a fresh article list of the current board (and sort) into the content frame. */
    fun showArticleList() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, ArticleListFragment())
            .commit()
    }

    /** The board chooser's choice: stored, shown as the board label, and the list reloads for it. */
    override fun onBoardSelected(allianceId: Int) {
        lifecycleScope.launch { MainAllianceSwitchCoroutine(allianceId, this@MainActivity)() }
    }

    /** The board chooser closed: the label's arrow points down again. */
    override fun notifyDismissed() {
        lifecycleScope.launch { MainActivityDropdownIconTask(this@MainActivity)() }
    }

    /** ArticleSortDialog's choice: the sort label shows it and the list reloads in that order. */
    override fun setTvPurchaseExchangeText(sortType: LoginResult) {
        bindingMain.betShowTwo.text = sortType.text
        showArticleList()
    }

    fun setToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /** Opens the login screen from the main screen on its "main" (login) or "register" page. */
    fun openLogin(target: String) {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("loginFrom", 1000001)
        intent.putExtra("target", target)
        startActivity(intent)
    }

    fun closeMenu() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    /** The list type the view model reports (MainObserver kind 2), shown as the toolbar title. */
    fun updateType(type: String) {
        bindingMain.titleText.text = type
    }

    /** The toolbar badge: the unread count, hidden at 0. */
    fun updatePosition(count: Int) {
        bindingMain.tvNotificationCount.text = count.toString()
        bindingMain.tvNotificationCount.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    companion object {
        /** The drawer header for the current login state (mainSetText). */
        @JvmStatic
        fun updateHeader(activity: MainActivity) {
            if (WebNavigator.getInstance().isLoggedIn()) activity.fetchUserProfile() else activity.prepareRefresh()
        }

        /** As the instance showArticleList(), for the callers that hold the activity. */
        @JvmStatic
        fun showArticleList(activity: MainActivity) {
            activity.showArticleList()
        }
    }
}
