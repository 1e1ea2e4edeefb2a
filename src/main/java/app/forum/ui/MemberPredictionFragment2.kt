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
import androidx.viewbinding.ViewBindings
import app.article.detail.PredictionsAdapter2
import app.forum.MemberViewModel
import app.forum.ViewModelFactory
import he.ActivityHolder
import repository.ForumRepository
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.api.ForumApi
import tw.com.ixritix.forum.other.MySwipeRefreshLayout
import ui.binding.ActivityBinding
import ui.binding.AllianceTabBinding
import ui.binding.MainNavBinding
import ui.binding.PlayerSearchBinding

/**
 * Shows one game date of a member's predictions. Arguments are read in onCreate, the view is bound
 * by hand in onCreateView, and observers are attached in onViewCreated, so each step relies on the
 * one before it.
 */
class MemberPredictionFragment2 : Fragment() {

    /**
     * Held only between onAttach and onDetach; onCreate dereferences it with !!, which relies on
     * onAttach running before onCreate.
     */
    private var activity: Activity? = null
    var presenter: ActivityHolder? = null

    val viewLocation = IntArray(2)
    val parentLocation = IntArray(2)
    var allianceId = 0

    lateinit var bindingMain: PlayerSearchBinding
    lateinit var includeKillerInfoBinding: ActivityBinding
    lateinit var statsAndPageViewBinding: MainNavBinding
    var userId = ""
    var position = 0
    lateinit var predictionAdapter: PredictionsAdapter2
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

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity
    }

    /**
     * Drops the activity and presenter references so the detached fragment no longer holds them.
     */
    override fun onDetach() {
        super.onDetach()
        activity = null
        presenter = null
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent and not attached; the fragment manager adds the returned view.
        // The layout root must be a FrameLayout because of the cast where bindingMain is built.
        val view = layoutInflater.inflate(R.layout.fragment_member_prediction_one_gamedate,null,false)

        // Every required view must be present, otherwise binding fails with the missing id
        var includedView = ViewBindings.findChildViewById<View>(view, R.id.include_killer_info)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.include_killer_info)))
        val killerIcon = ViewBindings.findChildViewById<ImageView>(includedView, R.id.imageview_killer_icon) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.imageview_killer_icon)))
        // Checked for presence only. The view isn't kept in any binding, but a layout without it
        // still fails here.
        ViewBindings.findChildViewById<LinearLayout>(includedView, R.id.ll_killer_info) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.ll_killer_info)))
        // The include's root must be a RelativeLayout, or this cast throws ClassCastException.
        val killerRoot = includedView as RelativeLayout
        val goKillerPage = ViewBindings.findChildViewById<TextView>(includedView, R.id.tvGoKillerPage) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tvGoKillerPage)))
        val killerSeparateLine = ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_killer_separate_line) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_killer_separate_line)))
        val medalFire = ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_medal_fire) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_medal_fire)))
        val singleKiller = ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_single_killer) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_single_killer)))
        val killerInfoBinding = ActivityBinding(killerRoot, killerIcon, goKillerPage, killerSeparateLine, medalFire, singleKiller, 6)

        // includedView is reused for the second include; from here on the killer-info include is
        // reachable only through killerInfoBinding.
        includedView = ViewBindings.findChildViewById<View>(view, R.id.include_stats_and_page_view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.include_stats_and_page_view)))
        ViewBindings.findChildViewById<ImageView>(includedView, R.id.imageview_arrow) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.imageview_arrow)))
        val pageViewMe = ViewBindings.findChildViewById<ImageView>(includedView, R.id.imageview_page_view_me) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.imageview_page_view_me)))
        val pageViewOther = ViewBindings.findChildViewById<ImageView>(includedView, R.id.imageview_page_view_other) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.imageview_page_view_other)))
        val internationalStats = ViewBindings.findChildViewById<LinearLayout>(includedView, R.id.ll_international_stats) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.ll_international_stats)))
        val sportsLotteryStats = ViewBindings.findChildViewById<LinearLayout>(includedView, R.id.ll_sports_lottery_stats) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.ll_sports_lottery_stats)))
        ViewBindings.findChildViewById<LinearLayout>(includedView, R.id.ll_stats_header) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.ll_stats_header)))
        ViewBindings.findChildViewById<RelativeLayout>(includedView, R.id.rl_page_views) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.rl_page_views)))
        ViewBindings.findChildViewById<RelativeLayout>(includedView, R.id.rl_page_views_count) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.rl_page_views_count)))
        ViewBindings.findChildViewById<RelativeLayout>(includedView, R.id.rl_page_views_info) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.rl_page_views_info)))
        // Same rule as above: this include's root must also be a RelativeLayout.
        val statsRoot = includedView as RelativeLayout
        ViewBindings.findChildViewById<RelativeLayout>(includedView, R.id.rl_stats_header) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.rl_stats_header)))
        ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_international_bg) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_international_bg)))
        val internationalMedalCount = ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_international_medal_count) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_international_medal_count)))
        ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_international_medal_count_times) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_international_medal_count_times)))
        val internationalMonthMainpWin = ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_international_month_mainp_win) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_international_month_mainp_win)))
        ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_international_month_mainp_win_percentage) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_international_month_mainp_win_percentage)))
        val internationalMonthWin = ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_international_month_win) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_international_month_win)))
        ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_international_month_win_percentage) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_international_month_win_percentage)))
        val internationalSingleCount = ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_international_single_count) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_international_single_count)))
        ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_international_single_count_times) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_international_single_count_times)))
        val pageViewsComment = ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_page_views_comment) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_page_views_comment)))
        val pageViewsCount = ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_page_views_count) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_page_views_count)))
        val pageViewsCountNumber = ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_page_views_count_number) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_page_views_count_number)))
        val seeAllStats = ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_see_all_stats) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_see_all_stats)))
        ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_sports_lottery_bg) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_sports_lottery_bg)))
        val sportsLotteryMedalCount = ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_sports_lottery_medal_count) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_sports_lottery_medal_count)))
        ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_sports_lottery_medal_count_times) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_sports_lottery_medal_count_times)))
        val sportsLotteryMonthMainpWin = ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_sports_lottery_month_mainp_win) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_sports_lottery_month_mainp_win)))
        ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_sports_lottery_month_mainp_win_percentage) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_sports_lottery_month_mainp_win_percentage)))
        val sportsLotteryMonthWin = ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_sports_lottery_month_win) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_sports_lottery_month_win)))
        ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_sports_lottery_month_win_percentage) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_sports_lottery_month_win_percentage)))
        val sportsLotterySingleCount = ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_sports_lottery_single_count) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_sports_lottery_single_count)))
        ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_sports_lottery_single_count_times) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_sports_lottery_single_count_times)))
        ViewBindings.findChildViewById<TextView>(includedView, R.id.tv_stats) ?: throw NullPointerException("Missing required view with ID: ".plus(includedView.getResources().getResourceName(R.id.tv_stats)))
        // Arguments are positional and many share a type, so reordering them or the constructor
        // parameters still compiles but binds the wrong views.
        val statsBinding = MainNavBinding(statsRoot, pageViewMe, pageViewOther,
            internationalStats, sportsLotteryStats, internationalMedalCount, internationalMonthMainpWin,
            internationalMonthWin, internationalSingleCount, pageViewsComment, pageViewsCount, pageViewsCountNumber,
            seeAllStats, sportsLotteryMedalCount, sportsLotteryMonthMainpWin, sportsLotteryMonthWin, sportsLotterySingleCount)

        // These two header views are wrapped by AllianceTabBinding.bind instead of being checked
        // child by child here.
        val internationalHeaderBinding = AllianceTabBinding.bind(ViewBindings.findChildViewById<View>(view, R.id.ll_hide_header_international) ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.ll_hide_header_international))))
        val officialHeaderBinding = AllianceTabBinding.bind(ViewBindings.findChildViewById<View>(view, R.id.ll_hide_header_official) ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.ll_hide_header_official))))
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_main) ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.rl_main)))
        ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_top_info) ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.rl_top_info)))
        val predictionsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_predictions) ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.rv_predictions)))
        val mainScroll = ViewBindings.findChildViewById<ScrollView>(view, R.id.sv_main) ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.sv_main)))
        val swipeRefresh = ViewBindings.findChildViewById<MySwipeRefreshLayout>(view, R.id.swipe_refresh) ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.swipe_refresh)))
        val goWebToPredict = ViewBindings.findChildViewById<TextView>(view, R.id.tv_go_web_to_predict) ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.tv_go_web_to_predict)))
        val predictionNotAllowShow = ViewBindings.findChildViewById<TextView>(view, R.id.tv_prediction_not_allow_show) ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.tv_prediction_not_allow_show)))
        // Throws ClassCastException unless the inflated root is a FrameLayout.
        this.bindingMain = PlayerSearchBinding(view as FrameLayout,
            killerInfoBinding, statsBinding,
            internationalHeaderBinding,
            officialHeaderBinding,
            predictionsList,
            mainScroll,
            swipeRefresh,
            goWebToPredict,
            predictionNotAllowShow)

        // Cached so later code can reach the two includes without going through bindingMain.
        includeKillerInfoBinding = this.bindingMain.includeKillerInfo
        statsAndPageViewBinding = this.bindingMain.includeStatsAndPageView

        return bindingMain.root
    }

    override fun onPause() {
        super.onPause()
        // Stops the refresh indicator on every pause, so a refresh still running doesn't leave the
        // spinner showing when the user comes back.
        this.bindingMain.swipeRefresh.setRefreshing(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onViewCreated runs after onCreateView, so bindingMain is initialised here; reading it
        // earlier would throw UninitializedPropertyAccessException.
        val binding = this.bindingMain
        binding.swipeRefresh.setSize(0)
        binding.swipeRefresh.setColorSchemeResources(R.color.colorPrimarySportBoard)
        binding.swipeRefresh.setProgressBackgroundColorSchemeResource(tw.com.ixritix.forum.R.color.white)
        binding.swipeRefresh.setProgressViewOffset(false, 200, 500)

        binding.swipeRefresh.setOnRefreshListener(EventRouter(9,this))

        // Observed with viewLifecycleOwner rather than the fragment, so observers are removed when
        // the view is destroyed and a recreated view doesn't register duplicates. memberViewModel
        // was set in onCreate, which runs before this.
        memberViewModel.medalRows.observe(viewLifecycleOwner, EventRouter(10, RefreshStateLambda(this,0)))
        //load fail 按鈕按下
        memberViewModel.loaded.observe(viewLifecycleOwner, EventRouter(11, RefreshStateLambda(this,1)))
    }



    /**
     * requireArguments throws IllegalStateException when the fragment was created without
     * arguments. Keys are case-sensitive: callers must pass "allianceid", "userid" and "from"
     * exactly as spelled here. Missing values fall back to 0, an empty string, or the literal
     * "empty gameDate".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        position = args.getInt("position", 0)
        gameDate = args.getString("gameDate", "empty gameDate")
        allianceId = args.getInt("allianceid", 0)
        userId = args.getString("userid", "")
        source = args.getString("from", "")
       // Both constructors receive the attached activity; with no activity, !! throws
       // NullPointerException.
       val serviceProvider = ForumApi(activity!!)
        val forumRepository = ForumRepository(activity!!)
        // Scoped to the activity, so every fragment of that activity gets the same KillerViewModel
        // and its LiveData. The factory is used only when no instance exists yet, so the API and
        // repository built here matter only for the first fragment.
        memberViewModel = ViewModelProvider((activity as ViewModelStoreOwner?)!!,
                ViewModelFactory(serviceProvider, forumRepository)).get(MemberViewModel::class.java)

    }

}
