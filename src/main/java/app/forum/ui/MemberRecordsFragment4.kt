/*
 * Shows one records page for a member, picked by the page enum passed in its arguments, and fills
 * it from an activity-scoped MemberViewModel. onAttach stores the activity. onCreate then reads
 * the arguments and builds the view model, and onCreateView binds the required views into
 * bindingMain. onViewCreated observes the stream for the current page, and onRecordsLoaded routes
 * the delivered data to setup coroutines by page ordinal. The companion builds instances and
 * restyles the page headers, recording two header positions in the fragment's location arrays and
 * swapping its scroll listener.
 */
package app.forum.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.article.detail.RecordsAdapter
import app.article.detail.WinrateLayoutHolder
import app.forum.MemberViewModel
import app.forum.ViewModelFactory
import kotlinx.coroutines.launch
import repository.ForumRepository
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.api.ForumApi
import de.KillerPeriod
import de.MemberRecordsPageEnum
import tw.com.ixritix.forum.gson.ArticleAnnotations
import tw.com.ixritix.forum.gson.GameListResponse
import tw.com.ixritix.forum.gson.GameListWithNotes
import tw.com.ixritix.forum.gson.RankMenuResponse
import tw.com.ixritix.forum.other.MySwipeRefreshLayout
import ui.binding.RecordsPageBinding
import ui.binding.RecordsHeaderBinding
import util.ViewFinder
import util.ViewUtils

/**
 * Most state here is read both by its own lifecycle methods and by the companion helpers, which
 * take the fragment as a parameter.
 */
class MemberRecordsFragment4 : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach; onCreate dereferences it with !!, which holds
     * because the fragment lifecycle runs onAttach before onCreate.
     */
    private var activity: Activity? = null
    /**
     * Keeps 0 when the "vol" argument is absent, which is what newInstance produces for a null
     * vol.
     */
    var vol = 0
    var allianceId = 0
    var userId = ""
    var periodDate = KillerPeriod.THISMONTH
    var page = MemberRecordsPageEnum.WINRATE
    /**
     * Assigned in onCreate, so it is ready by the time onViewCreated registers observers on it.
     */
    lateinit var memberViewModel: MemberViewModel
    /**
     * Assigned only when onCreateView finds every required view; onPause, onRecordsLoaded and
     * updatePageHeaders all read it and assume that succeeded.
     */
    lateinit var bindingMain: RecordsPageBinding
    /**
     * updatePageHeaders dereferences this with !! for pages whose ordinal is neither 2 nor 3, so
     * it must be set before the headers are updated for those pages.
     */
    var winrateRecords: WinrateLayoutHolder? = null
    /**
     * updatePageHeaders dereferences this with !! for ordinals 2 and 3.
     */
    var medalRecords: RecordsAdapter? = null
    /**
     * Set at the start of every onRecordsLoaded call, even when the data is then rejected by a
     * failed cast or a blocking flag.
     */
    var hasLoaded = false
    /**
     * Filled by getLocationInWindow with x at index 0 and y at index 1; the same array is reused
     * on every header update.
     */
    val winrateLocation = IntArray(2)
    val profitLocation = IntArray(2)

    /**
     * The result depends on both page.ordinal and the runtime type of data: a mismatched type
     * returns silently through the as? casts. For example, page ordinal 2 with ArticleAnnotations
     * does nothing. Any work is launched on the view lifecycle scope, so this must run while the
     * fragment has a view, because viewLifecycleOwner throws otherwise.
     */
    fun onRecordsLoaded(data: Any) {
        hasLoaded = true
        // Branches on the enum's declaration order, so reordering MemberRecordsPageEnum changes
        // which branch a page takes.
        when (page.ordinal) {
            1 -> {
                val winrate = data as? RankMenuResponse ?: return
                viewLifecycleOwner.lifecycleScope.launch {
                    PostAdapterSetupLambda(this@MemberRecordsFragment4, winrate).invoke()
                }
            }
            2, 3 -> {
                // The ordinal is checked again so that each page casts to its own type before both
                // are treated as a GameListResponse; the else branch cannot be reached from the
                // outer branch.
                val response: GameListResponse = when (page.ordinal) {
                    2 -> data as? GameListWithNotes ?: return
                    3 -> data as? ArticleAnnotations ?: return
                    else -> return
                }

                // This check runs first, so when the slave flag is set the notice is shown and
                // neither the master data nor the list is handled.
                if (response.sellDenyData.isSellDenySlave) {
                    ViewUtils.show(bindingMain.tvKillerNotAllowShow)
                    return
                }

                // When master data is present, the notice text is built asynchronously from
                // isKillerSelf and expiredAt, and list setup is skipped.
                if (response.sellDenyData.sellDenyMasterIn14DaysData != null) {
                    ViewUtils.show(bindingMain.tvKillerNotAllowShow)
                    val limited = response.sellDenyData.sellDenyMasterIn14DaysData.isKillerSelf
                    val reason = response.sellDenyData.sellDenyMasterIn14DaysData.expiredAt
                    viewLifecycleOwner.lifecycleScope.launch {
                        KillerNotAllowedText(this@MemberRecordsFragment4, limited, reason).run()
                    }
                    return
                }

                // The notice is hidden explicitly because an earlier call on the same view may
                // have shown it; only this path sets up the list.
                ViewUtils.hide(bindingMain.tvKillerNotAllowShow)
                viewLifecycleOwner.lifecycleScope.launch {
                    listSetupCoroutine(response)
                }
            }
            else -> return
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // =========================== Lifecycle ===========================

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the root's layout attributes are not resolved against a
        // container; the container argument goes unused.
        val view = layoutInflater.inflate(R.layout.fragment_member_records_one_perioddate, null, false)
        // Each required view is looked up in turn, and the first one missing throws a
        // NullPointerException naming its resource. If rl_content were missing, the four headers
        // would already be bound, but the throw would name rl_content, and no partly bound view
        // would be returned.
        val llHide1 = ViewFinder.findChildViewById(view, R.id.ll_hide_killer_header_international)
        if (llHide1 != null) {
            val llHide1ViewBinding = RecordsHeaderBinding.bindKillerHeader(llHide1)
            val llHide2 = ViewFinder.findChildViewById(view, R.id.ll_hide_killer_header_official)
            if (llHide2 != null) {
                val llHide2ViewBinding = RecordsHeaderBinding.bindKillerHeader(llHide2)
                val llHide3 = ViewFinder.findChildViewById(view, R.id.ll_hide_winrate_header_international)
                if (llHide3 != null) {
                    val llHide3ViewBinding = RecordsHeaderBinding.bindWinrateHeader(llHide3)
                    val llHide4 = ViewFinder.findChildViewById(view, R.id.ll_hide_winrate_header_official)
                    if (llHide4 != null) {
                        val llHide4ViewBinding = RecordsHeaderBinding.bindWinrateHeader(llHide4)
                        // rl_content and sv_main are only checked for presence; neither is stored
                        // in the binding.
                        val rlContent = ViewFinder.findChildViewById(view, R.id.rl_content) as RelativeLayout?
                        if (rlContent != null) {
                            val rvRecordsData = ViewFinder.findChildViewById(view, R.id.rv_recordsData) as RecyclerView?
                            if (rvRecordsData != null) {
                                val svMain = ViewFinder.findChildViewById(view, R.id.sv_main) as ScrollView?
                                if (svMain != null) {
                                    val swipeRefresh = ViewFinder.findChildViewById(view, R.id.swipe_refresh) as MySwipeRefreshLayout?
                                    if (swipeRefresh != null) {
                                        val tvKiller = ViewFinder.findChildViewById(view, R.id.tv_killer_not_allow_show) as TextView?
                                        if (tvKiller != null) {
                                            // Assumes the layout root is a FrameLayout; any other
                                            // root type throws ClassCastException here.
                                            val frameView = view as FrameLayout
                                            // bindingMain must be assigned before the view is
                                            // returned, because onViewCreated reads it
                                            // immediately.
                                            bindingMain = RecordsPageBinding(frameView, llHide1ViewBinding, llHide2ViewBinding, llHide3ViewBinding, llHide4ViewBinding, rvRecordsData, swipeRefresh, tvKiller)
                                            return frameView
                                        }
                                        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.tv_killer_not_allow_show)))
                                    } else throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.swipe_refresh)))
                                } else throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.sv_main)))
                            } else throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.rv_recordsData)))
                        } else throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.rl_content)))
                    } else throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.ll_hide_winrate_header_official)))
                } else throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.ll_hide_winrate_header_international)))
            } else throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.ll_hide_killer_header_official)))
        } else throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.ll_hide_killer_header_international)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val swipeRefresh = bindingMain.refreshLayout
        swipeRefresh.setSize(0)
        swipeRefresh.setColorSchemeResources(R.color.colorPrimarySportBoard)
        swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.white)
        swipeRefresh.setProgressViewOffset(false, 200, 500)
        // Refresh gestures go through EventRouter with this fragment; onPause turns the indicator
        // off again.
        swipeRefresh.setOnRefreshListener(EventRouter(12, this))

        // Pages without their own data stream observe nothing.
        when (page.ordinal) {
            // Observers are tied to viewLifecycleOwner, so they are removed when the view is
            // destroyed and added fresh on the next onViewCreated, without piling up duplicates.
            1 -> memberViewModel.totalCount.observe(viewLifecycleOwner, EventRouter(13, MemberRefreshHandler(this, 0)))
            2 -> memberViewModel.noteData.observe(viewLifecycleOwner, EventRouter(14, MemberRefreshHandler(this, 1)))
            3 -> memberViewModel.medalData.observe(viewLifecycleOwner, EventRouter(15, MemberRefreshHandler(this, 2)))
            else -> return
        }
        // Reached only for ordinals 1 to 3, because the else branch returns before this line.
        memberViewModel.loaded.observe(viewLifecycleOwner, EventRouter(16, MemberRefreshHandler(this, 3)))
    }

    override fun onDetach() {
        super.onDetach()
        activity = null
    }

    /**
     * This is the Activity overload of onAttach; AndroidX still calls it from onAttach(Context)
     * when the host is an activity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Clears any running refresh indicator when the fragment leaves the foreground.
        bindingMain.refreshLayout.setRefreshing(false)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().getInt("position", 0)
        allianceId = requireArguments().getInt("allianceid", 0)
        userId = requireArguments().getString("userid", "")
        // A missing "periodDate" gives null, and the cast to a non-null type then throws;
        // newInstance always puts this key.
        periodDate = arguments?.getSerializable("periodDate") as KillerPeriod
        page = arguments?.getSerializable("page") as MemberRecordsPageEnum
        vol = requireArguments().getInt("vol", 0)
        // Relies on onAttach having stored the activity; the factory is handed both API and
        // repository objects built from that activity.
        val factory = ViewModelFactory(ForumApi(activity!!), ForumRepository(activity!!))
        // Scoped to the activity's store, so every fragment in the same activity shares one
        // MemberViewModel, and the factory is only used the first time it is created.
        memberViewModel = ViewModelProvider(
            (activity as ViewModelStoreOwner?)!!,
            factory
        ).get(MemberViewModel::class.java)
    }

    companion object {
        /**
         * Packs all inputs into arguments that onCreate reads back; a null vol omits the key. For
         * example, vol null with allianceId 5 yields vol 0 and allianceId 5 after onCreate.
         */
        fun newInstance(
            position: Int,
            page: MemberRecordsPageEnum,
            thisPeriodDate: KillerPeriod,
            allianceId: Int,
            thisUserid: String,
            vol: Int?
        ): MemberRecordsFragment4 {
            val fragment = MemberRecordsFragment4()
            val args = Bundle().apply {
                putInt("position", position)
                putSerializable("periodDate", thisPeriodDate)
                putInt("allianceid", allianceId)
                putString("userid", thisUserid)
                putInt("position", position)
                putSerializable("page", page)
                if (vol != null) putInt("vol", vol)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Both rank views are shown only for the current term with a period other than TOTAL. In
         * every other case they become invisible, which keeps their layout space. For example,
         * isCurrentTerm true with TOTAL hides them.
         */
        fun setRankVisibility(
            binding: RecordsHeaderBinding,
            isCurrentTerm: Boolean,
            period: KillerPeriod
        ) {
            val txtRank = binding.tvProfitRank
            val txtRankDeclare = binding.tvWinrateRank
            if (isCurrentTerm && period != KillerPeriod.TOTAL) {
                ViewUtils.show(txtRankDeclare)
                ViewUtils.show(txtRank)
            } else {
                ViewUtils.invisible(txtRankDeclare)
                ViewUtils.invisible(txtRank)
            }
        }

        /**
         * Must run after onCreateView and after the records holder for this page has been set,
         * since the holders and bindingMain are dereferenced directly.
         */
        fun updatePageHeaders(fragment: MemberRecordsFragment4, pageEnum: MemberRecordsPageEnum) {
            val ordinal = pageEnum.ordinal
            // Ordinals 2 and 3 use the killer headers, every other page the win-rate headers.
            if (ordinal != 2 && ordinal != 3) {
                // The international title goes on optionThree only when the first header is
                // international; the lottery title goes on optionFour if either local flag is set.
                if (fragment.winrateRecords!!.hasFirstIntlHeader) {
                    val header = fragment.bindingMain.optionThree
                    header.tvTitle.setText("國際盤")
                    ViewUtils.styleInternational(header.llMain)
                }
                if (fragment.winrateRecords!!.hasFirstLocalHeader || fragment.winrateRecords!!.hasOtherLocalHeader) {
                    val header = fragment.bindingMain.optionFour
                    header.tvTitle.setText("運彩盤")
                    ViewUtils.styleLottery(header.llMain)
                }
            } else {
                if (fragment.medalRecords!!.hasFirstIntlHeader) {
                    val header = fragment.bindingMain.optionOne
                    header.tvMarket.setText("國際盤")
                    ViewUtils.styleInternational(header.llMain)
                }
                if (fragment.medalRecords!!.hasFirstLocalHeader || fragment.medalRecords!!.hasOtherLocalHeader) {
                    val header = fragment.bindingMain.optionTwo
                    header.tvMarket.setText("運彩盤")
                    ViewUtils.styleLottery(header.llMain)
                }
                // SINGLEKILLER selects the single-standard string and every other killer page the
                // medal string; both killer headers receive the same text.
                val standard = fragment.getString(
                    if (pageEnum == MemberRecordsPageEnum.SINGLEKILLER) R.string.member_records_single_standard
                    else R.string.member_records_medal_standard
                )
                fragment.bindingMain.optionOne.tvKillerStandardTitle.setText(standard)
                fragment.bindingMain.optionTwo.tvKillerStandardTitle.setText(standard)
                // THISTERM selects member_records_total and any other period
                // member_records_current_total; for example, THISMONTH shows the current total.
                val totalTxt = fragment.getString(
                    if (fragment.periodDate == KillerPeriod.THISTERM) R.string.member_records_total
                    else R.string.member_records_current_total
                )
                fragment.bindingMain.optionOne.tvTotalTitle.setText(totalTxt)
                fragment.bindingMain.optionTwo.tvTotalTitle.setText(totalTxt)
            }

            // WINRATE reads its holders from winrateRecords and every other page from
            // medalRecords; a null holder yields null here instead of throwing.
            val firstViewHolder = if (pageEnum == MemberRecordsPageEnum.WINRATE) {
                fragment.winrateRecords?.firstHolder
            } else {
                fragment.medalRecords?.firstHolder
            }
            val secondViewHolder = if (pageEnum == MemberRecordsPageEnum.WINRATE) {
                fragment.winrateRecords?.secondHolder
            } else {
                fragment.medalRecords?.secondHolder
            }

            // When a holder or its item view is null, the call is skipped and the array keeps its
            // earlier coordinates.
            firstViewHolder?.itemView?.getLocationInWindow(fragment.winrateLocation)
            secondViewHolder?.itemView?.getLocationInWindow(fragment.profitLocation)
            // Each call's scroll-change listener replaces the one the previous call added.
            fragment.bindingMain.listView.replaceScrollChangedListener(
                HeaderScrollListener(fragment, pageEnum)
            )
        }
    }
}
