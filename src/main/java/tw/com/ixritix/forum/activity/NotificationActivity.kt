package tw.com.ixritix.forum.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.async.NotificationMenuClickListener
import app.async.NotificationMessageHandler
import app.async.TabSelectionHandler
import app.forum.NotificationViewModel2
import app.forum.ViewModelFactory
import repository.ForumRepository
import app.forum.ui.NotificationFragment
import app.helper.LifecycleHelper
import host.NotificationHost
import model.NotificationType
import repository.NotificationRepository
import tw.com.ixritix.forum.R
import ui.binding.NotificationActivityBinding
import ui.binding.NotificationTabBinding

/**
 * The message box: a tracing tab and a reply tab (NotificationFragment each), mark all read, and
 * back with the unread counts as its result. Opened from the main screen for result 1010 with the
 * extras replyNotifyCount and tracingNotifyCount.
 */
class NotificationActivity : AppCompatActivity(), NotificationHost {

    var binding: NotificationActivityBinding? = null
    var viewModel: NotificationViewModel2? = null
    var pagerAdapter: NotificationPagerAdapter? = null

    // Unread notifications per tab, as shown in the tabs' badges.
    var tracingCount = 0
    var replyCount = 0

    // Set by a tab click (tracing, reply) before the tab is selected, so TabSelectionHandler logs
    // the switch as a click; isInitializing once the first selection is past.
    var isLoading = false
    var isRefreshing = false
    var isInitializing = false

    var tracingTabBinding: NotificationTabBinding? = null
    var replyTabBinding: NotificationTabBinding? = null
    var normalTabColor = 0
    var selectedTabColor = 0

    var lifecycleHelper: LifecycleHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationActivityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        replyCount = intent.getIntExtra("replyNotifyCount", 0)
        tracingCount = intent.getIntExtra("tracingNotifyCount", 0)
        normalTabColor = ContextCompat.getColor(this, R.color.notification_tab_normal)
        selectedTabColor = ContextCompat.getColor(this, R.color.notification_tab_selected)

        // The tabs' fragments get the same view model from the activity's store.
        viewModel = ViewModelProvider(this, ViewModelFactory(ForumRepository(this), NotificationRepository()))[NotificationViewModel2::class.java]
        viewModel!!.errorLive.observe(this, Observer { NotificationMessageHandler(this, 0)(it) })
        viewModel!!.loadingLive.observe(this, Observer { NotificationMessageHandler(this, 1)(it) })

        val b = binding!!
        pagerAdapter = NotificationPagerAdapter(supportFragmentManager)
        b.viewPager.adapter = pagerAdapter
        b.tabLayout.setupWithViewPager(b.viewPager)
        tracingTabBinding = NotificationTabBinding.inflate(layoutInflater).also {
            it.tabLabel.setText(R.string.notification_tab_tracing)
            it.root.setOnClickListener(NotificationMenuClickListener(this, 2))
            b.tabLayout.getTabAt(0)!!.customView = it.root
        }
        replyTabBinding = NotificationTabBinding.inflate(layoutInflater).also {
            it.tabLabel.setText(R.string.notification_tab_reply)
            it.root.setOnClickListener(NotificationMenuClickListener(this, 3))
            b.tabLayout.getTabAt(1)!!.customView = it.root
        }
        b.tabLayout.addOnTabSelectedListener(TabSelectionHandler(this, 1))
        b.backButton.setOnClickListener(NotificationMenuClickListener(this, 0))
        b.allReadButton.setOnClickListener(NotificationMenuClickListener(this, 1))
        updateTabSelection(NotificationType.TRACING)
    }

    /** Shows tab [position] (0 tracing, 1 reply). */
    fun selectTab(position: Int) {
        val b = binding ?: return
        if (b.tabLayout.selectedTabPosition != position) b.tabLayout.getTabAt(position)?.select()
        if (b.viewPager.currentItem != position) b.viewPager.currentItem = position
    }

    /** The selected tab's label in the selected colour; both badges show their counts. */
    fun updateTabSelection(type: NotificationType) {
        tracingTabBinding?.tabLabel?.setTextColor(if (type.isTracing()) selectedTabColor else normalTabColor)
        replyTabBinding?.tabLabel?.setTextColor(if (type.isReply()) selectedTabColor else normalTabColor)
        tracingTabBinding?.tabBadge?.text = if (tracingCount > 0) tracingCount.toString() else ""
        replyTabBinding?.tabBadge?.text = if (replyCount > 0) replyCount.toString() else ""
    }

    override fun updateBadge(type: NotificationType, count: Int) {
        if (type.isReply()) replyCount = count else tracingCount = count
        updateTabSelection(NotificationType.fromPosition(binding?.tabLayout?.selectedTabPosition ?: 0))
    }

    /** One unread notification of [type] was read or removed. */
    fun decrementBadge(type: NotificationType) {
        updateBadge(type, maxOf(0, (if (type.isReply()) replyCount else tracingCount) - 1))
    }

    /** Back to the main screen with the unread counts left. */
    fun saveResultAndFinish() {
        val data = Intent()
        data.putExtra("replyNotifyCount", replyCount)
        data.putExtra("tracingNotifyCount", tracingCount)
        setResult(RESULT_OK, data)
        finish()
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        saveResultAndFinish()
    }

    /** The two tabs' fragments, each told its tab by the "position" argument. */
    class NotificationPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private val fragments = arrayOfNulls<NotificationFragment>(2)

        override fun getCount(): Int = 2

        override fun getItem(position: Int): Fragment = NotificationFragment().also {
            it.arguments = Bundle().apply { putInt("position", position) }
        }

        override fun instantiateItem(container: android.view.ViewGroup, position: Int): Any =
            super.instantiateItem(container, position).also { fragments[position] = it as NotificationFragment }

        /** The fragment of tab [position], once the pager has made it. */
        fun getFragmentAt(position: Int): NotificationFragment? = fragments[position]
    }
}
