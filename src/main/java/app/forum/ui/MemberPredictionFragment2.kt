/*
 * Builds a member's prediction tab in three steps. onCreate reads the tab's arguments and obtains
 * an activity-scoped MemberViewModel. onCreateView assembles the view binding tree by hand for the
 * inflated layout, looking up each required child by id and failing fast with the missing resource
 * name. It nests the killer-info and stats sub-bindings inside PredictionsPageBinding.
 * onViewCreated styles the swipe-to-refresh control and connects the refresh gesture and two
 * view-model streams to EventRouter handlers. mActivity holds attachment state that onCreate
 * depends on, and the lateinit bindings and view model must be set before onViewCreated and
 * onPause read them.
 */
package app.forum.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import util.ViewFinder
import app.article.detail.PredictionsAdapter2
import app.forum.MemberViewModel
import app.forum.ViewModelFactory
import he.ActivityHolder
import repository.ForumRepository
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.api.ForumApi
import tw.com.ixritix.forum.other.MySwipeRefreshLayout
import ui.binding.KillerInfoBinding
import ui.binding.PredictionStatsBinding
import ui.binding.PredictionsPageBinding
import ui.binding.PredictionsTableHeaderBinding

/**
 * Needs onAttach (sets mActivity), then onCreate (arguments and view model), then onCreateView
 * (bindings), then onViewCreated, in that order, because each later step reads state that an
 * earlier one sets.
 */
class MemberPredictionFragment2 : Fragment() {

    /**
     * Non-null only between onAttach and onDetach. onCreate dereferences it with !!, so obtaining
     * the view model outside that window throws NullPointerException.
     */
    var mActivity: Activity? = null

    /** The member page hosting this tab (ClickDispatcher kind 6 switches its bottom tab). */
    val memberHost: Activity? get() = mActivity
    /**
     * Cleared alongside mActivity in onDetach, so neither reference is held once the fragment
     * leaves its activity.
     */
    var presenter: ActivityHolder? = null

    /**
     * Two-slot int buffers, created once per fragment instance rather than on each use.
     */
    val viewLocation = IntArray(2)
    val parentLocation = IntArray(2)
    /**
     * Filled from the "allianceid" argument in onCreate and stays 0 when that key is absent.
     */
    var allianceId = 0

    /**
     * Assigned only in onCreateView; reading any of these three earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bindingMain: PredictionsPageBinding
    lateinit var bindingKillerInfo: KillerInfoBinding
    lateinit var bindingStatsAndPageViewBinding: PredictionStatsBinding
    /**
     * userId, position, gameDate and source keep these defaults until onCreate copies them from
     * the arguments bundle.
     */
    var userId = ""
    var position = 0
    var predictionAdapter: PredictionsAdapter2? = null
    var gameDate = ""
    var source = ""

    // =============     ViewModel    ======================
    lateinit var memberViewModel: MemberViewModel
    var hasLoaded = false


    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Runs before onCreate, which is why onCreate can assert that mActivity is non-null.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.mActivity = activity
    }

    /**
     * From here on mActivity is null, so memberHost also returns null.
     */
    override fun onDetach() {
        super.onDetach()
        mActivity = null
        presenter = null
    }


    /**
     * Builds the binding tree by hand: each child is fetched by id, checked, and passed by
     * position into the binding constructors. Any change to the layout must be mirrored here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Uses the fragment's own layoutInflater instead of the inflater argument, with a null
        // parent and attachToRoot false. The root is inflated without a parent's layout params,
        // and the fragment manager attaches the returned view itself.
        val view = layoutInflater.inflate(R.layout.fragment_member_prediction_one_gamedate,null,false)

        // Every required view must be present, otherwise binding fails with the missing id
        var includedView = (ViewFinder.findChildViewById(view, R.id.include_killer_info) as View?)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.include_killer_info)))
        // Every lookup follows one pattern: a missing id throws NullPointerException with a
        // message naming the resource. For example, a layout without imageview_killer_icon fails
        // with "Missing required view with ID: " followed by its full resource name. Lookups whose
        // result is not kept, such as ll_killer_info, exist only to make that check.
        val killerIcon = (ViewFinder.findChildViewById(includedView, R.id.imageview_killer_icon) as ImageView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.imageview_killer_icon)))
        (ViewFinder.findChildViewById(includedView, R.id.ll_killer_info) as LinearLayout?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.ll_killer_info)))
        // A hard cast: if the included layout's root is not a RelativeLayout, this throws
        // ClassCastException, which the id checks above do not catch.
        val killerRoot = includedView as RelativeLayout
        val goKillerPage = (ViewFinder.findChildViewById(includedView, R.id.tvGoKillerPage) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tvGoKillerPage)))
        val killerSeparateLine = (ViewFinder.findChildViewById(includedView, R.id.tv_killer_separate_line) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_killer_separate_line)))
        val medalFire = (ViewFinder.findChildViewById(includedView, R.id.tv_medal_fire) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_medal_fire)))
        val singleKiller = (ViewFinder.findChildViewById(includedView, R.id.tv_single_killer) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_single_killer)))
        // Arguments are positional and must match the order of the KillerInfoBinding constructor;
        // swapping two TextViews would still compile.
        val killerInfoBinding = KillerInfoBinding(killerRoot, killerIcon, goKillerPage, killerSeparateLine, medalFire, singleKiller)

        // includedView now points at the stats include, so every lookup from here up to the stats
        // binding searches that subtree. A lookup moved above this line would search the
        // killer-info include instead.
        includedView = (ViewFinder.findChildViewById(view, R.id.include_stats_and_page_view) as View?) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.include_stats_and_page_view)))
        (ViewFinder.findChildViewById(includedView, R.id.imageview_arrow) as ImageView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.imageview_arrow)))
        val pageViewMe = (ViewFinder.findChildViewById(includedView, R.id.imageview_page_view_me) as ImageView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.imageview_page_view_me)))
        val pageViewOther = (ViewFinder.findChildViewById(includedView, R.id.imageview_page_view_other) as ImageView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.imageview_page_view_other)))
        val internationalStats = (ViewFinder.findChildViewById(includedView, R.id.ll_international_stats) as LinearLayout?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.ll_international_stats)))
        val sportsLotteryStats = (ViewFinder.findChildViewById(includedView, R.id.ll_sports_lottery_stats) as LinearLayout?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.ll_sports_lottery_stats)))
        (ViewFinder.findChildViewById(includedView, R.id.ll_stats_header) as LinearLayout?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.ll_stats_header)))
        (ViewFinder.findChildViewById(includedView, R.id.rl_page_views) as RelativeLayout?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.rl_page_views)))
        (ViewFinder.findChildViewById(includedView, R.id.rl_page_views_count) as RelativeLayout?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.rl_page_views_count)))
        (ViewFinder.findChildViewById(includedView, R.id.rl_page_views_info) as RelativeLayout?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.rl_page_views_info)))
        // Same hard-cast rule as the killer-info root.
        val statsRoot = includedView as RelativeLayout
        (ViewFinder.findChildViewById(includedView, R.id.rl_stats_header) as RelativeLayout?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.rl_stats_header)))
        (ViewFinder.findChildViewById(includedView, R.id.tv_international_bg) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_international_bg)))
        val internationalMedalCount = (ViewFinder.findChildViewById(includedView, R.id.tv_international_medal_count) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_international_medal_count)))
        (ViewFinder.findChildViewById(includedView, R.id.tv_international_medal_count_times) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_international_medal_count_times)))
        val internationalMonthMainpWin = (ViewFinder.findChildViewById(includedView, R.id.tv_international_month_mainp_win) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_international_month_mainp_win)))
        (ViewFinder.findChildViewById(includedView, R.id.tv_international_month_mainp_win_percentage) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_international_month_mainp_win_percentage)))
        val internationalMonthWin = (ViewFinder.findChildViewById(includedView, R.id.tv_international_month_win) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_international_month_win)))
        (ViewFinder.findChildViewById(includedView, R.id.tv_international_month_win_percentage) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_international_month_win_percentage)))
        val internationalSingleCount = (ViewFinder.findChildViewById(includedView, R.id.tv_international_single_count) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_international_single_count)))
        (ViewFinder.findChildViewById(includedView, R.id.tv_international_single_count_times) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_international_single_count_times)))
        val pageViewsComment = (ViewFinder.findChildViewById(includedView, R.id.tv_page_views_comment) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_page_views_comment)))
        val pageViewsCount = (ViewFinder.findChildViewById(includedView, R.id.tv_page_views_count) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_page_views_count)))
        val pageViewsCountNumber = (ViewFinder.findChildViewById(includedView, R.id.tv_page_views_count_number) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_page_views_count_number)))
        val seeAllStats = (ViewFinder.findChildViewById(includedView, R.id.tv_see_all_stats) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_see_all_stats)))
        (ViewFinder.findChildViewById(includedView, R.id.tv_sports_lottery_bg) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_sports_lottery_bg)))
        val sportsLotteryMedalCount = (ViewFinder.findChildViewById(includedView, R.id.tv_sports_lottery_medal_count) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_sports_lottery_medal_count)))
        (ViewFinder.findChildViewById(includedView, R.id.tv_sports_lottery_medal_count_times) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_sports_lottery_medal_count_times)))
        val sportsLotteryMonthMainpWin = (ViewFinder.findChildViewById(includedView, R.id.tv_sports_lottery_month_mainp_win) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_sports_lottery_month_mainp_win)))
        (ViewFinder.findChildViewById(includedView, R.id.tv_sports_lottery_month_mainp_win_percentage) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_sports_lottery_month_mainp_win_percentage)))
        val sportsLotteryMonthWin = (ViewFinder.findChildViewById(includedView, R.id.tv_sports_lottery_month_win) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_sports_lottery_month_win)))
        (ViewFinder.findChildViewById(includedView, R.id.tv_sports_lottery_month_win_percentage) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_sports_lottery_month_win_percentage)))
        val sportsLotterySingleCount = (ViewFinder.findChildViewById(includedView, R.id.tv_sports_lottery_single_count) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_sports_lottery_single_count)))
        (ViewFinder.findChildViewById(includedView, R.id.tv_sports_lottery_single_count_times) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_sports_lottery_single_count_times)))
        (ViewFinder.findChildViewById(includedView, R.id.tv_stats) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.resources.getResourceName(R.id.tv_stats)))
        // Takes seventeen positional arguments, most of them TextViews. A reordering mistake
        // compiles but binds the wrong view to a field, so check the order against
        // PredictionStatsBinding's parameter list.
        val statsBinding = PredictionStatsBinding(statsRoot, pageViewMe, pageViewOther,
            internationalStats, sportsLotteryStats, internationalMedalCount, internationalMonthMainpWin,
            internationalMonthWin, internationalSingleCount, pageViewsComment, pageViewsCount, pageViewsCountNumber,
            seeAllStats, sportsLotteryMedalCount, sportsLotteryMonthMainpWin, sportsLotteryMonthWin, sportsLotterySingleCount)

        // Both table-header includes reuse the same binding type through its bind method, one for
        // the international header and one for the official header. They are looked up from the
        // page root, not inside an include.
        val internationalHeaderBinding = PredictionsTableHeaderBinding.bind((ViewFinder.findChildViewById(view, R.id.ll_hide_header_international) as View?) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ll_hide_header_international))))
        val officialHeaderBinding = PredictionsTableHeaderBinding.bind((ViewFinder.findChildViewById(view, R.id.ll_hide_header_official) as View?) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ll_hide_header_official))))
        (ViewFinder.findChildViewById(view, R.id.rl_main) as RelativeLayout?) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.rl_main)))
        (ViewFinder.findChildViewById(view, R.id.rl_top_info) as RelativeLayout?) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.rl_top_info)))
        // The remaining page-level views are again searched from the inflated root view.
        val predictionsList = (ViewFinder.findChildViewById(view, R.id.rv_predictions) as RecyclerView?) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.rv_predictions)))
        val mainScroll = (ViewFinder.findChildViewById(view, R.id.sv_main) as ScrollView?) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.sv_main)))
        val swipeRefresh = (ViewFinder.findChildViewById(view, R.id.swipe_refresh) as MySwipeRefreshLayout?) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.swipe_refresh)))
        val goWebToPredict = (ViewFinder.findChildViewById(view, R.id.tv_go_web_to_predict) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_go_web_to_predict)))
        val predictionNotAllowShow = (ViewFinder.findChildViewById(view, R.id.tv_prediction_not_allow_show) as TextView?) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_prediction_not_allow_show)))
        // The inflated root must be a FrameLayout, or this cast throws. The two sub-bindings built
        // above become this binding's includes.
        this.bindingMain = PredictionsPageBinding(view as FrameLayout,
            killerInfoBinding, statsBinding,
            internationalHeaderBinding,
            officialHeaderBinding,
            predictionsList,
            mainScroll,
            swipeRefresh,
            goWebToPredict,
            predictionNotAllowShow)

        // These shortcuts read the sub-bindings back from bindingMain, so they must be assigned
        // after it.
        bindingKillerInfo = this.bindingMain.includeKillerInfo
        bindingStatsAndPageViewBinding = this.bindingMain.includeStatsAndPageView

        // Returns the root that was inflated, so the view passed to onViewCreated is that
        // FrameLayout.
        return bindingMain.root
    }

    override fun onPause() {
        super.onPause()
        // Stops the refresh indicator whenever the fragment leaves the foreground, so it is not
        // left spinning on return. This relies on bindingMain having been set in onCreateView.
        this.bindingMain.swipeRefresh.setRefreshing(false)
    }

    /**
     * Runs after onCreate and onCreateView, so both memberViewModel and bindingMain are already
     * set here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.bindingMain
        // Appearance is configured on each view creation, before the refresh listener is attached.
        binding.swipeRefresh.setSize(0)
        binding.swipeRefresh.setColorSchemeResources(R.color.colorPrimarySportBoard)
        binding.swipeRefresh.setProgressBackgroundColorSchemeResource(tw.com.ixritix.forum.R.color.white)
        binding.swipeRefresh.setProgressViewOffset(false, 200, 500)

        // The pull gesture is routed to EventRouter with code 9 and this fragment as its target.
        binding.swipeRefresh.setOnRefreshListener(EventRouter(9,this))

        // Both observers are bound to viewLifecycleOwner, so LiveData drops them when the view is
        // destroyed, and a recreated view registers fresh ones without stacking duplicates. Each
        // wraps a RefreshStateLambda for this fragment: 0 for medalRows and 1 for loaded.
        memberViewModel.medalRows.observe(viewLifecycleOwner, EventRouter(10, RefreshStateLambda(this,0)))
        //load fail 按鈕按下
        memberViewModel.loaded.observe(viewLifecycleOwner, EventRouter(11, RefreshStateLambda(this,1)))
    }



    /**
     * Reads the arguments and fetches the view model; depends on onAttach having already set
     * mActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException when the fragment was created without a
        // bundle, so callers must always supply one.
        val args = requireArguments()
        position = args.getInt("position", 0)
        // A missing "gameDate" key yields the literal text "empty gameDate" rather than an empty
        // string, so an isEmpty() check on gameDate sees a non-empty value.
        gameDate = args.getString("gameDate", "empty gameDate")
        allianceId = args.getInt("allianceid", 0)
        // Keys are matched exactly, including the lowercase "userid", "allianceid" and "from"; a
        // mismatched key silently leaves the default.
        userId = args.getString("userid", "")
        source = args.getString("from", "")
       // Both dependencies are built on every onCreate and handed to the factory.
       val serviceProvider = ForumApi(mActivity!!)
        val forumRepository = ForumRepository(mActivity!!)
        // The view model is scoped to the activity, so fragments using this activity's store share
        // one MemberViewModel, and it survives this fragment's recreation. The factory, and with
        // it the ForumApi and ForumRepository above, is used only when no instance exists yet. The
        // activity must implement ViewModelStoreOwner, or the cast throws ClassCastException.
        memberViewModel = ViewModelProvider((mActivity as ViewModelStoreOwner?)!!,
                ViewModelFactory(serviceProvider, forumRepository)).get(MemberViewModel::class.java)

    }

}
