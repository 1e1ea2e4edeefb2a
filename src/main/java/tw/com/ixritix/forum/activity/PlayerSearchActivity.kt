/*
 * Runs a player search screen. onCreate builds the view model, inflates the views, builds the tabs
 * and the login banner, and asks for the first page. It then observes the view model's sections,
 * which rebuild the tabs, and its users, which go to PlayerSearchSetupTask. Every load goes
 * through loadPlayers, which shows the progress bar, and the users observer hides it again. Two
 * coroutine jobs hold shared state: autoRefreshJob reloads while the screen is started, and
 * tabTouchJob reattaches the tab touch listeners after a delay. cancelJobs stops both, and stop,
 * back, a tab touch and the error state all call it.
 */
package tw.com.ixritix.forum.activity

import app.article.detail.PlayerSearchAdapter
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.u0_2
import androidx.recyclerview.widget.GridLayoutManager
import app.social.login.AppUtils
import ui.binding.MemberErrorBinding
import ui.binding.PlayerSearchBinding
import com.google.android.material.tabs.TabLayout
import common.EventTracker
import app.bridge.TaggedHolder
import app.bridge.WebNavigator
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import search.SearchSection
import provider.ViewModelLoader
import sa.ContactRepository
import tw.com.ixritix.forum.R
import util.ViewUtils
import app.forum.PlayerSearchViewModel
import app.async.SearchTouchListener
import app.async.PlayerSearchSetupTask
import app.async.SearchEditorActionListener
import app.forum.data.PlayerSearch

class PlayerSearchActivity : AppCompatActivity() {

    lateinit var bindingMain: PlayerSearchBinding
    lateinit var bindingError: MemberErrorBinding
    lateinit var playerSearchViewModel: PlayerSearchViewModel

    var memberId: String = ""
    var adapter: PlayerSearchAdapter? = null
    lateinit var layoutManager: GridLayoutManager

    var isLoading = false

    /** The pending follow-scroll flag (isLoading); b_2(21) clears it 3 s after the scroll. */
    var isSearchPending: Boolean
        get() = isLoading
        set(value) {
            isLoading = value
        }

    var isRefreshing = false

    val tabCache = mutableMapOf<Int, Int>()

    /**
     * Null when no refresh loop is running. onStart only starts a loop while this is null, so
     * cancelJobs must reset it or refreshing would never resume.
     */
    var autoRefreshJob: Job? = null

    var tabTouchJob: Job? = null

    var pendingKeyword: String? = null
    var currentTab: SearchSection? = null
    var currentTabs: MutableList<SearchSection> = mutableListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = u0_2(ContactRepository(), 0.toByte())
        playerSearchViewModel = ViewModelLoader(this, factory).get(PlayerSearchViewModel::class.java)
        // Empty when logged out, and updateLoadingState relies on that to show the login banner.
        // When WebNavigator reports a login, the code expects TaggedHolder to hold the login data,
        // because the !! throws otherwise.
        memberId = if (WebNavigator.getInstance().isLoggedIn) {//判斷登入
            TaggedHolder.getInstance().getLoginData()!!.user.userId
        } else {
            ""
        }
        bindingMain = PlayerSearchBinding.inflate(layoutInflater)
        bindingError = bindingMain.includeActivityError
        setContentView(bindingMain.root)

        //返回鍵
        bindingMain.imageviewGoback.setOnClickListener { onBackPressed() }

        setSupportActionBar(bindingMain.toolbarPlayerSearch)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }

        // Tabs are built first from whatever sections the view model already holds, and the
        // sections observer below builds them again when new ones arrive.
        setupTabs()
        updateLoginView()
        // 初始加載玩家
        loadPlayers(currentTab, 1, null)

        // 設置觀察者監聽數據變化
        playerSearchViewModel.sectionsLiveData.observe(this, Observer { sections ->
            currentTabs = sections.toMutableList()
            setupTabs()
        })

        playerSearchViewModel.usersLiveData.observe(this, Observer { playerList ->
            PlayerSearchSetupTask(this, ArrayList(playerList.filterIsInstance<PlayerSearch>())).setup()
            ViewUtils.hide(bindingMain.progressbarPlayerSearch)
        })

        val searchEditText = bindingMain.searchEditText
        val searchKeyword = SearchEditorActionListener(this, searchEditText)
        searchEditText.setOnFocusChangeListener { _, _ -> }
        searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword = searchEditText.text.toString()
                loadPlayers(null, DEFAULT_VALUE, keyword)
                true
            } else {
                false
            }
        }
        // The search helper takes the IME action: it searches the keyword in the results section
        // (a load without a section reloads the sections and drops the keyword).
        searchEditText.setOnEditorActionListener(searchKeyword)

        // The end icon sends a synthetic IME_ACTION_SEARCH with no key event to the same helper,
        // so tapping the icon and pressing search on the keyboard behave the same.
        bindingMain.searchInputLayout.setEndIconOnClickListener {
            val keyword = bindingMain.searchEditText.text.toString()
            searchKeyword.onEditorAction(bindingMain.searchEditText, EditorInfo.IME_ACTION_SEARCH, null)
        }
    }

    // 顯示載入中並向 ViewModel 請求資料
    fun loadPlayers(section: SearchSection?, page: Int, keyword: String?) {
        ViewUtils.show(bindingMain.progressbarPlayerSearch)
        playerSearchViewModel.loadPage(section, page, keyword)
    }

    override fun onStart() {
        super.onStart()
        if (autoRefreshJob == null) {
            // The first reload comes 180000 ms (3 min) after start and then repeats every 3 min,
            // with no section, page DEFAULT_VALUE (0) and no keyword. lifecycleScope ends the loop
            // if the activity is destroyed.
            autoRefreshJob = lifecycleScope.launch {
                while (true) {
                    delay(3 * 60 * 1000) // 每3分钟刷新一次
                    loadPlayers(null, DEFAULT_VALUE, null)
                }
            }
        }
        // 檢查當前顯示的 TabData 數量是否與 TabLayout 中的 Tab 數量一致
        if (playerSearchViewModel.visibleSections.size != bindingMain.tabsTop.tabCount) {
            loadPlayers(currentTab, 1, null)
        }
    }

    // 離開畫面時停止自動更新
    override fun onStop() {
        super.onStop()
        cancelJobs()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        EventTracker.getInstance().logEvent("userSearch", "slide_ArticleList")
        lifecycleScope.launch {
            cancelJobs()
        }
    }

    fun setupTabs() {
        val tabLayout = findViewById<TabLayout>(R.id.tabs_top)

        // 根据 visibleSections 和 sectionCache 更新 currentTabs
        val updatedTabs = playerSearchViewModel.visibleSections
        // Cached section keys are turned back into SearchSection values by key, and keys with no
        // matching section are dropped.
        val newTabs = playerSearchViewModel.sectionCache.keys.mapNotNull { key -> SearchSection.values().find { it.key == key } }
        // The longer list wins. With 2 visible sections and 3 cached keys, the 3 cached sections
        // become the tabs.
        var tabs = if (updatedTabs.size < newTabs.size) newTabs else updatedTabs
        // 检查 SearchResult 是否在最后的 tab 中，如果不在则添加
        if (newTabs.contains(SearchSection.SEARCHRESULT) && !tabs.contains(SearchSection.SEARCHRESULT)) {
            tabs = tabs + SearchSection.SEARCHRESULT
        }
        // Filtering SearchSection.values() puts the tabs in enum declaration order and removes
        // duplicates, whatever order tabs had.
        currentTabs = SearchSection.values().filter { tabs.contains(it) }.toMutableList()
        // Removing the tabs recreates their views, so the touch listeners have to be attached
        // again at the end.
        tabLayout.removeAllTabs() // 清空當前的 Tab

        // 將 currentTabs 添加到 tabLayout
        currentTabs.forEach { section ->
            val tab = tabLayout.newTab().apply {
                setText(AppUtils.getSearchSectionTitle(section))
            }
            tabLayout.addTab(tab)
        }

        // 設置 Tab 的觸摸監聽器
        setupTabTouchListeners()
    }
    fun setupTabTouchListeners() {
        val searchTouchListener = SearchTouchListener(this)
        for (i in 0 until bindingMain.tabsTop.tabCount) {
            // The TabLayout's first child is taken as the container of the tab views, and its i-th
            // child as the view of tab i. A cast that fails leaves that tab without a listener.
            val tab = bindingMain.tabsTop.getChildAt(0) as? ViewGroup
            val tabView = tab?.getChildAt(i)
            // Any touch on a tab cancels auto-refresh until the next onStart, and marks the tab
            // switch as the user's (SearchTouchListener). Returning false lets the tab still handle
            // the touch and change selection.
            tabView?.setOnTouchListener { v, event ->
                    cancelJobs()
                    searchTouchListener.onTouch(v, event) // 返回 false 以便其他事件继续处理
                }
        }
    }

    fun updateLoginView() {
        val loginGroup = bindingMain.llLogin

        // Logged in means login data exists and its user id is not empty. In that case the banner
        // is hidden.
        if (TaggedHolder.getInstance().getLoginData() != null && TaggedHolder.getInstance().getLoginData()!!.user.userId != "") { // 已登入
            ViewUtils.hide(loginGroup)
        } else { // 一般
            ViewUtils.show(loginGroup)
            loginGroup.setOnClickListener {
                val intent = Intent(this, LoginActivity::class.java).putExtra("activityFrom", 1011).putExtra("loginFrom", 1000004)
                startActivityForResult(intent, AppUtils.AppConstants.GPS_REQUEST_CODE)
            }
        }

        // 分頁多於兩個時，延遲後重新設定觸摸監聽器
        if (bindingMain.tabsTop.tabCount > 2 && tabTouchJob == null) {
            tabTouchJob = lifecycleScope.launch {
                delay(3000)
                setupTabTouchListeners()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Result code 2009 reads the new user id and recreates the activity, so onCreate runs
        // again with the new login state. The !! expects login data to be present at that point.
        if (resultCode == 2009) {
            memberId = TaggedHolder.getInstance().getLoginData()!!.user.userId //登入者的會員Id
            recreate()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * @param isError 是否為網路異常狀態
         */
        fun PlayerSearchActivity.updateLoadingState(isError: Boolean) {
            if (isError) {
                cancelJobs()
                ViewUtils.show(bindingError.root)
                ViewUtils.hide(bindingMain.llLogin)
                ViewUtils.hide(bindingMain.rvPlayer)
                bindingError.buttonLogin.setOnClickListener {
                    val intent = Intent(this, LoginActivity::class.java).putExtra("activityFrom", 1011).putExtra("loginFrom", 1000004)
                    startActivityForResult(intent, AppUtils.AppConstants.GPS_REQUEST_CODE)
                }
                bindingError.buttonRetry.setOnClickListener { }

            } else {
                ViewUtils.hide(bindingError.root)
                if (memberId == "") {
                    ViewUtils.show(bindingMain.llLogin)
                }
                ViewUtils.show(bindingMain.rvPlayer)
            }
        }
    }
    // The names the player search helpers (PlayerSearchSetupTask, SearchEditorActionListener,
    // TabSelectionHandler, PlayerSearchDelayTask, the grid's decoration and span lookup) use for the
    // members above.
    val playerAdapter: PlayerSearchAdapter? get() = adapter
    var keyword: String?
        get() = pendingKeyword
        set(value) { pendingKeyword = value }
    /**
     * Returns null until layoutManager has been assigned, so reading it never throws. Assigning
     * null is ignored.
     */
    var gridLayoutManager: GridLayoutManager?
        get() = if (::layoutManager.isInitialized) layoutManager else null
        set(value) { if (value != null) layoutManager = value }
    var currentSection: SearchSection?
        get() = currentTab
        set(value) { currentTab = value }
    var tabJob: Job?
        get() = tabTouchJob
        set(value) { tabTouchJob = value }
    fun loadSection(section: SearchSection?, page: Int, keyword: String?) = loadPlayers(section, page, keyword)

    /** After a tab was added: the tabs' touch listeners again. */
    fun updateTabs() = setupTabTouchListeners()

    /** The screen's views by id; a missing id gives null (the view lookups above read the tabs this way). */
    @Suppress("UNCHECKED_CAST")
    override fun <T : android.view.View> findViewById(id: Int): T = super.findViewById<T>(id) as T

    /**
     * Each job is cancelled and then set to null, so onStart and updateLoginView can schedule it
     * again.
     */
    fun cancelJobs() {
        autoRefreshJob?.cancel()
        autoRefreshJob = null
        tabTouchJob?.cancel()
        tabTouchJob = null
    }
}
