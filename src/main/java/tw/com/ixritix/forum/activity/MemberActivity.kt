/*
 * Shows one forum member's profile: it reads the member's id, nickname, avatar and origin from the
 * launching intent, closes at once on an empty id, and otherwise builds a toolbar with a round
 * avatar and the nickname above a three-page pager. The pages are prediction, record and
 * discussion fragments, each given its arguments in a Bundle. TabLayoutMediator ties a bottom
 * TabLayout to the pager with one custom tab view per page. Both the mediator and a tab listener
 * call updateTab, which shows a title only on the selected tab. A ControllerState lives only while
 * this activity is resumed and on top.
 */
package tw.com.ixritix.forum.activity

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import app.article.detail.DiscussionPagerAdapter
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.task.ControllerState
import app.events.mapping.EventUtils
import app.forum.ui.MemberDiscussionFragment
import app.forum.ui.MemberPredictionFragment
import app.forum.ui.MemberRecordsFragment3
import he.ActivityHolder
import util.ViewUtils
import tw.com.ixritix.forum.MainApplication
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.databinding.ActivityMemberBinding
import tw.com.ixritix.forum.databinding.TabDiscussionInMemberActivityBinding
import tw.com.ixritix.forum.databinding.TabPredictionInMemberActivityBinding
import tw.com.ixritix.forum.databinding.TabRecordInMemberActivityBinding
import g4.DimensionUtils

class MemberActivity : AppCompatActivity(), ActivityHolder {
    /**
     * Created in onResume only when this activity is the top one, then paused and set to null in
     * onPause, so each resumed period gets a new instance.
     */
    private var controllerState: ControllerState? = null

    private var colorPrimary = 0
    private var tabTitleNormalColor = 0

    private lateinit var binding: ActivityMemberBinding
    /**
     * Each tab binding is inflated once and handed to the mediator as the custom view for one
     * fixed position: 0, 1 or 2.
     */
    private lateinit var tabPrediction: TabPredictionInMemberActivityBinding
    private lateinit var tabRecord: TabRecordInMemberActivityBinding
    private lateinit var tabDiscussion: TabDiscussionInMemberActivityBinding

    /**
     * These values come from the intent in onCreate and are passed on to the page fragments.
     */
    private var userId = ""
    private var nickname = ""
    private var avatarUrl = ""
    private var allianceId = 0
    private var fromWhere = ""

    // 上一页
    override fun onBackPressed() {
        // The toolbar back image routes here too, so both paths close the activity directly.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = this.intent
        // A missing userid extra becomes an empty string; a missing nickname, avatar or fromWhere
        // extra turns into the text "null" here, not an empty string.
        userId = intent.getStringExtra("userid") ?: ""
        nickname = "${intent.getStringExtra("nickname")}"
        avatarUrl = "${intent.getStringExtra("avatar")}"
        // A missing allianceid extra becomes 0.
        allianceId = intent.getIntExtra("allianceid", 0)
        fromWhere = "${intent.getStringExtra("fromWhere")}"

        // finish() does not end onCreate by itself, so setup is skipped here and the activity
        // closes afterwards.
        if (userId.isEmpty()) {
            finish()
            return
        }

        colorPrimary = ResourcesCompat.getColor(resources, R.color.colorPrimarySportBoard, null)
        tabTitleNormalColor = ResourcesCompat.getColor(resources, R.color.notification_tab_title_normal, null)

        binding = ActivityMemberBinding.inflate(layoutInflater)
        setContentView(binding.root)

        tabPrediction = TabPredictionInMemberActivityBinding.inflate(layoutInflater)
        tabRecord = TabRecordInMemberActivityBinding.inflate(layoutInflater)
        tabDiscussion = TabDiscussionInMemberActivityBinding.inflate(layoutInflater)

        // 返回
        binding.imageGobackMemberActivity.setOnClickListener {
            onBackPressed()
        }

        setSupportActionBar(binding.toolbarMemberActivity)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        ViewUtils.setupToolbar(binding.toolbarMemberActivity)

        pagerAdapter =
            DiscussionPagerAdapter(
                this,
                createPaperFragments(userId, allianceId, fromWhere)
            )
        binding.viewpagerMemberActivity.adapter = pagerAdapter
        // Swiping is off, so the page changes only when a tab is tapped.
        binding.viewpagerMemberActivity.isUserInputEnabled = false

        // Turning the strip 180 degrees around its horizontal axis puts the indicator, normally
        // drawn along the bottom edge, along the top.
        binding.tabsBottomMemberActivity.rotationX = 180f
        binding.tabsBottomMemberActivity.setSelectedTabIndicatorColor(colorPrimary)
        binding.tabsBottomMemberActivity.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val selectedTab = tab ?: return
                updateTab(selectedTab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val unselectedTab = tab ?: return
                updateTab(unselectedTab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // The callback runs once per page; only position 0 is passed true, so on a fresh start the
        // first tab shows its title and tabs 1 and 2 do not.
        TabLayoutMediator(binding.tabsBottomMemberActivity, binding.viewpagerMemberActivity) { tab, position ->
            when (position) {
                0 -> tab.setCustomView(tabPrediction.root)
                1 -> tab.setCustomView(tabRecord.root)
                2 -> tab.setCustomView(tabDiscussion.root)
            }
            updateTab(tab, position == 0)
        }.attach()

        //取得會員頭像
        if (avatarUrl.isNotEmpty()) {
            val avatarTransformation = CircleCropTransformation()
            val request = ImageRequest.Builder(this)
                .data(avatarUrl)
                .placeholder(R.drawable.photo_temp)
                .error(R.drawable.photo_temp)
                .size(DimensionUtils.dpToPx(26))
                .transformations(avatarTransformation)
                .target(binding.imageAvatarMemberActivity)
                .build()
            Coil.imageLoader(MainApplication.instance!!).enqueue(request)
        }

        //取得會員 nickname
        binding.tvTitleMemberActivity.maxWidth = DimensionUtils.dpToPx(140)
        binding.tvTitleMemberActivity.text = nickname
    }

    private lateinit var pagerAdapter: DiscussionPagerAdapter
    /**
     * The list order must match the mediator's positions 0, 1 and 2. Prediction gets userid,
     * allianceid and from; records gets userid and allianceid; discussion gets only userid.
     */
    private fun createPaperFragments(userId: String?, allianceId: Int, from: String?) =
        ArrayList<Fragment>().apply {
            var fragment: Fragment = MemberPredictionFragment()
            var bundle = Bundle()
            bundle.putString("userid", userId)
            bundle.putInt("allianceid", allianceId)
            bundle.putString("from", from)
            fragment.arguments = bundle
            add(fragment)

            fragment = MemberRecordsFragment3()
            bundle = Bundle()
            bundle.putString("userid", userId)
            bundle.putInt("allianceid", allianceId)
            fragment.arguments = bundle
            add(fragment)

            fragment = MemberDiscussionFragment()
            bundle = Bundle()
            bundle.putString("userid", userId)
            fragment.arguments = bundle
            add(fragment)
        }

    private fun updateTab(tab: TabLayout.Tab, isSelected: Boolean) {
        // Returns without change when the tab has no RelativeLayout custom view or that view has
        // no tv_tab.
        val tabView = tab.customView as? RelativeLayout ?: return
        val textView = tabView.findViewById<TextView>(R.id.tv_tab) ?: return

        // GONE removes the title from the layout on unselected tabs, and isSelected lets
        // state-based drawables in the tab view follow the selection.
        textView.visibility = if (isSelected) View.VISIBLE else View.GONE
        tabView.isSelected = isSelected
    }

    override fun onDestroy() {
        // The controller is released before the superclass tears the activity down.
        controllerState?.destroy()
        controllerState = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reuses the stored controller if there is one; otherwise it creates one, stores it, and
        // then resumes it.
        if (EventUtils.isTopActivity(javaClass.name)) {
            (controllerState ?: ControllerState(this).also { controllerState = it }).resume()
        }
    }

    override fun onPause() {
        super.onPause()
        controllerState?.pause()
        controllerState = null
    }

    companion object {
        /**
         * Equals the position that the mediator marks as selected when it builds the tabs.
         */
        const val DEFAULT_TAB_POSITION = 0
    }
}
