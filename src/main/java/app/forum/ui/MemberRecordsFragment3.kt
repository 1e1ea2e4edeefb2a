/*
 * Shows a member's records in a four-page pager. Page 0 is a MemberRecordsFragment, and pages 1 to
 * 3 are MemberRecordsFragment2 instances for WINRATE, MEDALKILLER and SINGLEKILLER, each given
 * userid and allianceid. Like the discussion fragment, it takes the MemberViewModel shared by the
 * host activity. onCreateView builds the binding and onViewCreated fills and wires the pager.
 * onResume then checks the selected records page and asks the view model to reload when that
 * page's id differs from the model's sportId.
 */
package app.forum.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.widget.ViewPager2
import app.article.detail.DiscussionPagerAdapter
import app.dispatch.ModeDispatcher
import app.forum.MemberViewModel
import app.forum.ViewModelFactory
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import compat.ColorCompat
import repository.ForumRepository
import de.KillerPeriod
import de.MemberRecordsPageEnum
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.api.ForumApi
import tw.com.ixritix.forum.gson.ArticleAnnotations
import tw.com.ixritix.forum.gson.GameListWithNotes
import tw.com.ixritix.forum.gson.RankMenuResponse
import ui.binding.MemberDiscussionBinding
import util.ViewFinder

class MemberRecordsFragment3 : Fragment() {

    var allianceId = 0
    var userId = ""
    /**
     * Starts at 1, the index the pager opens on, so the first onResume looks at the WINRATE page.
     */
    var selectedTab = 1
    var hostActivity: Activity? = null
    lateinit var binding: MemberDiscussionBinding
    lateinit var memberViewModel: MemberViewModel
    var pagerAdapter: DiscussionPagerAdapter? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
            hostActivity = activity
    }

    override fun onDetach() {
        super.onDetach()
            hostActivity = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val forumApi = ForumApi(hostActivity!!)
        val repository = ForumRepository(hostActivity!!)
        val factory = ViewModelFactory(forumApi, repository)
        val mainActivityViewModel = ViewModelProvider(hostActivity as ViewModelStoreOwner, factory)
        memberViewModel = mainActivityViewModel.get(MemberViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.fragment_member_records, null, false)
        // Holds the id being checked, so the exception below names the first missing view.
        var missingId = R.id.rl_tabs_top_records_type
        // The top RelativeLayout is only required to exist; it is not kept in the binding.
        if ((ViewFinder.findChildViewById(view, R.id.rl_tabs_top_records_type) as RelativeLayout?) != null) {
            missingId = R.id.tabs_top_records_type
            val tabs = ViewFinder.findChildViewById(view, R.id.tabs_top_records_type) as TabLayout?
            if (tabs != null) {
                missingId = R.id.viewpager
                val pager = ViewFinder.findChildViewById(view, R.id.viewpager) as ViewPager2?
                if (pager != null) {
                    val root = view as LinearLayout
                    binding = MemberDiscussionBinding(root, tabs, pager, 1)
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read here rather than in onCreateView. requireArguments throws if none were set, and
        // missing keys fall back to an empty id and 0.
        userId = requireArguments().getString("userid", "")
        allianceId = requireArguments().getInt("allianceid", 0)

        ColorCompat.getColor(
            hostActivity!!.resources, R.color.colorPrimarySportBoard, null
        )
        val _PagerAdapter = DiscussionPagerAdapter(
            hostActivity!! as FragmentActivity, 2
        )
        // The adapter's fragment list is filled below; onResume later reads it back by tab index.
        val pages: MutableList<Fragment> = ArrayList()
        _PagerAdapter.fragments = pages

        // Page 0 gets no page argument, unlike the three records pages.
        val records = MemberRecordsFragment()
        val b = Bundle()
        b.putString("userid", userId)
        b.putInt("allianceid", allianceId)
        records.arguments = b
        pages.add(records)

        // This order fixes pages 1, 2 and 3 and must match the index mapping in onResume.
        listOf<MemberRecordsPageEnum>(
                MemberRecordsPageEnum.WINRATE,
                MemberRecordsPageEnum.MEDALKILLER,
                MemberRecordsPageEnum.SINGLEKILLER
        ).forEach { p ->

                val member = MemberRecordsFragment2()
                val b2 = Bundle()
                b2.putString("userid", userId)
                b2.putInt("allianceid", allianceId)
                b2.putSerializable("page", p)
                member.arguments = b2
                pages.add(member)
            }


        pagerAdapter = _PagerAdapter
        val viewPager = binding.viewPager
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        viewPager.setAdapter(pagerAdapter)
        // Swiping is disabled, so pages change only through the tabs or setCurrentItem.
        viewPager.setUserInputEnabled(false)
        // -1 is ViewPager2's default offscreen limit value.
        viewPager.setOffscreenPageLimit(-1)
        // Opens on the WINRATE page without animation, matching selectedTab's initial value.
        viewPager.setCurrentItem(1, false)
        binding.tabLayout.addOnTabSelectedListener(TabStyleListener2(this))
        // The mediator links tab selection to pager position, with ModeDispatcher(17) as the tab
        // configuration strategy.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, ModeDispatcher(17)).attach()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // get throws if selectedTab is outside 0 to 3. The result is null when there is no adapter
        // or fragment list.
        val fragment: Fragment? = pagerAdapter?.fragments?.get(selectedTab) as Fragment?
        // Tab 0 is the overview, the other tabs follow the records pages.
        val pageEnum: MemberRecordsPageEnum = when (selectedTab) {
            1 -> MemberRecordsPageEnum.WINRATE
            2 -> MemberRecordsPageEnum.MEDALKILLER
            3 -> MemberRecordsPageEnum.SINGLEKILLER
            else -> MemberRecordsPageEnum.OVERVIEW
        }
        // Page 0 is skipped. For indices 1 to 3 the cast below holds because onViewCreated put
        // MemberRecordsFragment2 instances there.
        if (fragment != null && pageEnum != MemberRecordsPageEnum.OVERVIEW) {
            val memberRecordsFragment2 = fragment as MemberRecordsFragment2
            // If pendingResult has the type expected for the page, its value is first copied into
            // allianceId; otherwise the stored allianceId is used. For example, on WINRATE a
            // RankMenuResponse with rankValue 5 sets allianceId and newAllianceId to 5. A null
            // pendingResult leaves allianceId unchanged.
            val newAllianceId: Int = when (memberRecordsFragment2.page) {
                MemberRecordsPageEnum.WINRATE -> {
                    (
                            memberRecordsFragment2.pendingResult as? RankMenuResponse
                            )?.also {
                                memberRecordsFragment2.allianceId = it.rankValue
                            }
                    memberRecordsFragment2.allianceId
                }
                MemberRecordsPageEnum.MEDALKILLER -> {
                    (
                            memberRecordsFragment2.pendingResult as? GameListWithNotes
                            )?.also {
                                memberRecordsFragment2.allianceId = it.monthCount
                            }
                    memberRecordsFragment2.allianceId
                }
                MemberRecordsPageEnum.SINGLEKILLER -> {
                    (
                            memberRecordsFragment2.pendingResult as? ArticleAnnotations
                            )?.also {
                                memberRecordsFragment2.allianceId = it.monthCount
                            }
                    memberRecordsFragment2.allianceId
                }
                    else -> memberRecordsFragment2.allianceId
            }


            // A reload happens only when the derived id differs from the view model's sportId; an
            // equal id keeps the current data.
            if (memberViewModel.sportId != newAllianceId) {
                    when (pageEnum) {
                        MemberRecordsPageEnum.OVERVIEW -> {
                        }
                        MemberRecordsPageEnum.WINRATE -> {
                            // Each branch unregisters the page's callback and posts loaded as true
                            // before requesting new data.
                            memberRecordsFragment2.unregisterPageCallback()
                            memberViewModel.loaded.postValue(true)
                            // WINRATE reloads by period, using THISMONTH when no current period is
                            // set.
                            memberViewModel.loadPeriod(
                                userId,
                                memberViewModel.currentPeriod ?: KillerPeriod.THISMONTH
                            )
                        }
                         else -> {
                            memberRecordsFragment2.unregisterPageCallback()
                            memberViewModel.loaded.postValue(true)
                            // MEDALKILLER and SINGLEKILLER load by their page enum.
                            memberViewModel.loadPage(userId, pageEnum)
                        }
                    }
                }
        }

    }

    /**
     * Created with the fragment, so it already exists when onViewCreated registers it on the
     * pager.
     */
    val pageChangeCallback = androidx.viewpager2.adapter.c_2(4, this)

}
