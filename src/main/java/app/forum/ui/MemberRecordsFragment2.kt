/*
 * Shows one of three member record pages (WINRATE, MEDALKILLER, SINGLEKILLER), picked by the
 * "page" argument, with a tab row of periods above a pager. onCreate gets an activity-scoped
 * MemberViewModel and reads the arguments. onCreateView builds the bindings by hand, and
 * onViewCreated starts the load for the page and observes two of the view model's LiveData
 * streams. The companion's static helpers feed results back in: loadAlliances and onResultReceived
 * launch coroutines on the view lifecycle scope, and setupClickListeners swaps in the error view.
 * dataRequested, pendingResult and the pager callback are shared by these paths and reset in
 * onResume and clearRecords.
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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.c_2
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.api.ForumApi
import tw.com.ixritix.forum.gson.ArticleAnnotations
import tw.com.ixritix.forum.gson.GameListWithNotes
import tw.com.ixritix.forum.gson.RankMenuResponse
import repository.ForumRepository
import app.forum.MemberViewModel
import app.forum.ViewModelFactory
import app.forum.data.AllianceList
import kotlin.jvm.internal.Ref
import app.article.detail.TermPagerAdapter
import ui.binding.MemberPageBinding
import ui.binding.MemberPageMainBinding
import ui.binding.MemberErrorBinding
import de.KillerPeriod
import de.MemberRecordsPageEnum
import app.forum.adapter.AllianceAdapter
import util.ViewFinder
import util.ViewUtils
import tw.com.ixritix.forum.R

class MemberRecordsFragment2 : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach; onCreate dereferences it with !!, so onCreate must
     * run between those two.
     */
    var hostActivity: Activity? = null
    /**
     * Read from the "allianceid" argument, 0 when the key is absent.
     */
    var allianceId: Int = 0
    var listAdapter: AllianceAdapter? = null
    lateinit var binding: MemberPageBinding
    lateinit var bindingMain: MemberPageMainBinding
    lateinit var bindingError: MemberErrorBinding
    var allianceAdapter: TermPagerAdapter? = null
    lateinit var memberViewModel: MemberViewModel
    /**
     * Result kept for onResume, which reloads when its id no longer matches
     * memberViewModel.sportId; clearRecords sets it back to null.
     */
    var pendingResult: Any? = null
    var refreshEnabled: Boolean = false
    /**
     * loadAlliances does nothing while this is true; onResume and clearRecords set it back to
     * false.
     */
    var dataRequested: Boolean = false
    /**
     * onResultReceived sets this before checking the payload type, so it becomes true even for a
     * result that is then dropped.
     */
    var responseReceived: Boolean = false
    var userId: String = ""
    /**
     * onViewCreated overwrites this per page: THISMONTH for WINRATE and NEXTTERM for the other
     * two.
     */
    var selectedPeriod: KillerPeriod = KillerPeriod.THISMONTH
    var page: MemberRecordsPageEnum = MemberRecordsPageEnum.WINRATE
    /**
     * Filled at the end of onViewCreated; stays empty when the page is none of the three handled
     * values.
     */
    var periodList: ArrayList<KillerPeriod> = ArrayList()
    /**
     * Starts at 999, and clearRecords restores that same value.
     */
    var defaultPosition: Int = 999
    /**
     * unregisterPageCallback removes this object from bindingMain.viewPager's page-change
     * callbacks.
     */
    val pageChangeCallback: c_2 =
        c_2(5, this)

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.hostActivity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // hostActivity!! throws if onAttach has not run; the API client and the repository are
        // both built from the activity.
        val api = ForumApi(hostActivity!!)
        val repository = ForumRepository(hostActivity!!)
        val viewModelFactory = ViewModelFactory(api, repository)

        // Scoped to the host activity, so fragments of that activity asking for MemberViewModel
        // share one instance and its LiveData.
        memberViewModel = ViewModelProvider(
            hostActivity!! as ViewModelStoreOwner,
            viewModelFactory
        ).get(MemberViewModel::class.java)

        allianceId = requireArguments().getInt("allianceid", 0)
        userId = requireArguments().getString("userid", "")
        // A missing "page" argument makes this cast throw.
        page = arguments?.getSerializable("page") as MemberRecordsPageEnum
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and not attached; the fragment attaches the returned root
        // itself.
        val view = layoutInflater.inflate(
            R.layout.fragment_member_records_winrate_and_identity,
            null,
            false
        )

        // Each required child is looked up and, if absent, fails fast with a NullPointerException
        // naming the missing resource ID.
        val errorView = ViewFinder.findChildViewById(view, R.id.include_fragment_member_records_error)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.include_fragment_member_records_error)
                )
            )
        val errorBinding = MemberErrorBinding.bind(errorView)

        val mainView = ViewFinder.findChildViewById(view, R.id.include_fragment_member_records_main)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.include_fragment_member_records_main)
                )
            )

        val constraintLayout = ViewFinder.findChildViewById(mainView, R.id.ll_perioddates_and_predictions) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    mainView.resources.getResourceName(R.id.ll_perioddates_and_predictions)
                )
            )
        val constraintLayout2 = ViewFinder.findChildViewById(mainView, R.id.rl_alliances) as RelativeLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    mainView.resources.getResourceName(R.id.rl_alliances)
                )
            )
        val relativeLayout = ViewFinder.findChildViewById(mainView, R.id.rl_open_alliance_dialog) as RelativeLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    mainView.resources.getResourceName(R.id.rl_open_alliance_dialog)
                )
            )
        val recyclerView = ViewFinder.findChildViewById(mainView, R.id.rv_quick_alliance) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    mainView.resources.getResourceName(R.id.rv_quick_alliance)
                )
            )
        val tabLayout = ViewFinder.findChildViewById(mainView, R.id.tabs_perioddates) as TabLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    mainView.resources.getResourceName(R.id.tabs_perioddates)
                )
            )
        val viewPager2 = ViewFinder.findChildViewById(mainView, R.id.viewpager) as ViewPager2?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    mainView.resources.getResourceName(R.id.viewpager)
                )
            )

        // Built by hand from the children found above; the casts require the main include and the
        // root to be RelativeLayouts.
        val mainBinding = MemberPageMainBinding(
            mainView as RelativeLayout,
            relativeLayout,
            recyclerView,
            tabLayout,
            viewPager2,
        )

        binding = MemberPageBinding(
            view as RelativeLayout,
            errorBinding,
            mainBinding
        )

        // contentView is the main include and topView the error include; both are cached so the
        // helpers can reach them directly.
        this.bindingMain = binding.contentView
        this.bindingError = binding.topView
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // postValue delivers the value on the main thread, so this is safe to call before any load
        // starts.
        memberViewModel.loaded.postValue(true)

        // Each page picks its first period, starts a load and observes two streams, each with its
        // own MemberStateHandler kind from 0 to 5. Any other page returns here, before periodList
        // is built.
        when (page) {
            MemberRecordsPageEnum.WINRATE -> {
                selectedPeriod = KillerPeriod.THISMONTH
                // Only WINRATE loads by period; both killer pages call loadPage with the page
                // itself.
                memberViewModel.loadPeriod(userId, selectedPeriod)

                memberViewModel.singleRows.observe(
                    viewLifecycleOwner,
                    EventRouter(21, MemberStateHandler(this, 0))
                )
                memberViewModel.totalCount.observe(
                    viewLifecycleOwner,
                    EventRouter(22, MemberStateHandler(this, 1))
                )
            }

            MemberRecordsPageEnum.MEDALKILLER -> {
                selectedPeriod = KillerPeriod.NEXTTERM
                memberViewModel.loadPage(userId, page)

                memberViewModel.noteList.observe(
                    viewLifecycleOwner,
                    EventRouter(23, MemberStateHandler(this, 2))
                )
                memberViewModel.noteData.observe(
                    viewLifecycleOwner,
                    EventRouter(24, MemberStateHandler(this, 3))
                )
            }

            MemberRecordsPageEnum.SINGLEKILLER -> {
                selectedPeriod = KillerPeriod.NEXTTERM
                memberViewModel.loadPage(userId, page)

                memberViewModel.medalStats.observe(
                    viewLifecycleOwner,
                    EventRouter(25, MemberStateHandler(this, 4))
                )
                memberViewModel.medalData.observe(
                    viewLifecycleOwner,
                    EventRouter(26, MemberStateHandler(this, 5))
                )
            }

            else -> return
        }

        // The value of isOwnProfile() decides whether WINRATE gets the TOTAL tab.
        val sportId = memberViewModel.isOwnProfile()

        // Periods offered in the tab picker for this page
        val list = ArrayList<KillerPeriod>()

        // Example: WINRATE with isOwnProfile() true gives six periods, THISMONTH through TOTAL,
        // and five otherwise. Both killer pages get NEXTTERM then THISTERM, which matches the
        // selectedPeriod set above.
        when (page) {
            MemberRecordsPageEnum.WINRATE -> {
                list.add(KillerPeriod.THISMONTH)
                list.add(KillerPeriod.LASTMONTH)
                list.add(KillerPeriod.THISWEEK)
                list.add(KillerPeriod.LASTWEEK)
                list.add(KillerPeriod.THISSEASON)
                if (sportId) {
                    list.add(KillerPeriod.TOTAL)
                }
            }

            MemberRecordsPageEnum.MEDALKILLER -> {
                list.add(KillerPeriod.NEXTTERM)
                list.add(KillerPeriod.THISTERM)
            }

            else -> {
                list.add(KillerPeriod.NEXTTERM)
                list.add(KillerPeriod.THISTERM)
            }
        }

        // The field is replaced rather than appended to, so a recreated view does not duplicate
        // entries.
        periodList = list
    }
    override fun onResume() {
        super.onResume()
        // Lets loadAlliances run again once the fragment is back in front.
        dataRequested = false

        // Returns when no result has been kept. A kept result of the wrong type for the page also
        // returns below.
        val cached = pendingResult ?: return
        when (page) {
            MemberRecordsPageEnum.WINRATE -> {
                val rankResponse = cached as? RankMenuResponse ?: return
                val responseId = rankResponse.rankValue
                // A sportId that differs from the one in the kept result marks it stale. The pager
                // callback is then removed and the page reloads for the current selectedPeriod.
                if (memberViewModel.sportId != responseId) {
                    unregisterPageCallback()
                    memberViewModel.loaded.postValue(true)
                    memberViewModel.loadPeriod(userId, selectedPeriod)
                }
            }
            MemberRecordsPageEnum.MEDALKILLER, MemberRecordsPageEnum.SINGLEKILLER -> {
                // MEDALKILLER expects GameListWithNotes and SINGLEKILLER expects
                // ArticleAnnotations; both carry monthCount for the comparison.
                val payload = if (page == MemberRecordsPageEnum.MEDALKILLER) {
                    cached as? GameListWithNotes ?: return
                } else {
                    cached as? ArticleAnnotations ?: return
                }
                if (memberViewModel.sportId != payload.monthCount) {
                    unregisterPageCallback()
                    memberViewModel.loaded.postValue(true)
                    memberViewModel.loadPage(userId, page)
                }
            }
            else -> return
        }
    }

    override fun onDetach() {
        super.onDetach()
        hostActivity = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pager belongs to the view being destroyed, so its callback is removed here.
        unregisterPageCallback()
    }

    /** The alliance switch's names (app.wrapper.TaggedHolder kind 19): the member, this page and its period. */
    val memberId: String get() = userId
    val recordType: MemberRecordsPageEnum get() = page
    val recordFilter: KillerPeriod get() = selectedPeriod

    /**
     * Before another alliance's records load: the period pager of the old alliance is dropped, so
     * the coming result builds the tabs anew.
     */
    fun clearRecords() {
        unregisterPageCallback()
        defaultPosition = 999
        pendingResult = null
        dataRequested = false
    }

    fun unregisterPageCallback() {
        // Needs bindingMain, so calling this before onCreateView throws because the lateinit
        // property is not yet set.
        bindingMain.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        // Only the adapter reference is cleared here; the pager is not given a new adapter.
        allianceAdapter?.let {
            allianceAdapter = null
        }
    }

    companion object {
        @JvmStatic
        fun loadAlliances(fragment: MemberRecordsFragment2, payload: Any?) {
            // Ignored while dataRequested is true.
            if (fragment.dataRequested) return
            var alliances = AllianceList()
            // WINRATE builds its list through menu.buildCollection(), while the killer pages read
            // menu.allianceList directly. A payload of the wrong type, or any other page, returns
            // without launching anything.
            alliances = when (fragment.page) {
                MemberRecordsPageEnum.WINRATE -> (payload as? RankMenuResponse ?: return).menu.buildCollection()
                MemberRecordsPageEnum.MEDALKILLER -> (payload as? GameListWithNotes ?: return).menu.allianceList
                MemberRecordsPageEnum.SINGLEKILLER -> (payload as? ArticleAnnotations ?: return).menu.allianceList
                else -> return
            }

            // The list goes to AllianceRefreshLambda inside a Ref.ObjectRef; the job runs in the
            // view lifecycle scope and is cancelled along with the view.
            val allianceRef = Ref.ObjectRef<AllianceList>()
            allianceRef.element = alliances
            // viewLifecycleOwner throws when no view exists, so this may only be called between
            // onCreateView and onDestroyView.
            fragment.viewLifecycleOwner.lifecycleScope.launch { AllianceRefreshLambda(fragment, allianceRef).run() }
        }

        @JvmStatic
        fun onResultReceived(fragment: MemberRecordsFragment2, result: Any?) {
            fragment.responseReceived = true
            // WINRATE results go to TabSetupCoroutine and killer page results to
            // AllianceTabsSetup, each launched in the view lifecycle scope.
            when (fragment.page) {
                MemberRecordsPageEnum.WINRATE -> {
                    val payload = result as? RankMenuResponse ?: return
                    fragment.viewLifecycleOwner.lifecycleScope.launch { TabSetupCoroutine(fragment, payload).run() }
                }
                MemberRecordsPageEnum.MEDALKILLER, MemberRecordsPageEnum.SINGLEKILLER -> {
                    val payload = if (fragment.page == MemberRecordsPageEnum.MEDALKILLER) {
                        result as? GameListWithNotes
                    } else {
                        result as? ArticleAnnotations
                    } ?: return
                    fragment.viewLifecycleOwner.lifecycleScope.launch { AllianceTabsSetup(fragment, payload).setup() }
                }
                else -> {}
            }
        }

        @JvmStatic
        fun setupClickListeners(fragment: MemberRecordsFragment2) {
            // Shows the error include and hides the main one. The retry button gets
            // MemberRecordsClickListener kind 0 and the secondary button kind 1.
            ViewUtils.show(fragment.bindingError.root)
            ViewUtils.hide(fragment.bindingMain.root)
            fragment.bindingError.retryButton.setOnClickListener(
                MemberRecordsClickListener(fragment, 0)
            )
            fragment.bindingError.secondaryButton.setOnClickListener(
                MemberRecordsClickListener(fragment, 1)
            )
        }
    }
}
