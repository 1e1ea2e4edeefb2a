/*
 * Shows a member's prediction records: an activity-scoped MemberViewModel loads them, and this
 * fragment hosts an alliance strip, game-date tabs and a ViewPager2. The host activity is captured
 * in onAttach and needed by onCreate. onCreateView checks every required view before it reads the
 * user id, alliance id and source page from the arguments. onViewCreated starts the first load and
 * subscribes to the row streams. onResume reloads when the view model's sportId no longer matches
 * the member's rank value, and onDestroyView detaches the page-change callback.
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
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.c_2
import androidx.viewpager2.widget.ViewPager2
import app.forum.MemberViewModel
import app.forum.adapter.AllianceAdapter
import app.forum.data.Alliance
import tw.com.ixritix.forum.api.ForumApi
import repository.ForumRepository
import app.forum.ViewModelFactory
import app.article.detail.TermPagerAdapter
import tw.com.ixritix.forum.gson.KillerDetail
import ui.binding.MemberPageBinding
import ui.binding.MemberPageMainBinding
import ui.binding.MemberErrorBinding
import util.ViewFinder
import com.google.android.material.tabs.TabLayout
import tw.com.ixritix.forum.R

class MemberPredictionFragment : Fragment() {
    /**
     * This comes from the activity's ViewModelStore in onCreate, so fragments of the same activity
     * share this instance and its sportId.
     */
    lateinit var memberViewModel: MemberViewModel
    lateinit var binding: MemberPageBinding
    lateinit var bindingMain: MemberPageMainBinding
    lateinit var bindingError: MemberErrorBinding
    /**
     * Set in onAttach and cleared in onDetach; the non-null assertions in onCreate depend on
     * onAttach having run first.
     */
    var hostActivity: Activity? = null
    var allianceAdapter: AllianceAdapter? = null
    var allianceId = 0
    var currentTab = 999
    var fromPage = ""
    var hasLoaded = false
    var loadPending = false
    var pageCallback: TermPagerAdapter? = null
    var predictionList: Alliance? = null
    var userId = ""
    var userInfo: KillerDetail? = null

    /**
     * Kept as one field so that unregisterPageCallback removes this same callback object from the
     * pager.
     */
    val pageChangeListener: c_2 = c_2(3, this)
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterPageCallback()
    }

    public override fun onDetach() {
        super.onDetach()
        this.hostActivity = null
    }

    public override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.hostActivity = activity
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the API and the repository are built with the activity; hostActivity!! throws if
        // onAttach has not set it.
        val factory = ViewModelFactory(ForumApi(this.hostActivity!!), ForumRepository(this.hostActivity!!))
        // Scoping to the activity rather than to this fragment lets the view model and its sportId
        // outlive this fragment.
        this.memberViewModel = ViewModelProvider(this.hostActivity as ViewModelStoreOwner, factory).get(MemberViewModel::class.java)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        this.loadPending = false
        // Until member details are present there is nothing to compare, so resuming triggers no
        // reload.
        val memberInfo = this.userInfo ?: return
        // When the shared sportId differs from the loaded member's rank value, the pager callback
        // is dropped and the records are reloaded for that sportId.
        if (this.memberViewModel.sportId != memberInfo.getRankValue()) {
            unregisterPageCallback()
            this.memberViewModel.loaded.postValue(true)
            this.memberViewModel.loadRecords(this.userId, this.fromPage, this.memberViewModel.sportId)
        }
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.fragment_member_prediction, null, false)
        // Each lookup remembers its id so a missing view can be reported by name
        var missingId = R.id.include_fragment_member_prediction_error
        val errorView2 = ViewFinder.findChildViewById(view, R.id.include_fragment_member_prediction_error)
        if (errorView2 != null) {
            val bindErr = MemberErrorBinding.bind(errorView2)
            val mainView2 = ViewFinder.findChildViewById(view, R.id.include_fragment_member_prediction_main)
            if (mainView2 != null) {
                // Each successful lookup moves mainMissingId to the next required child, so after
                // a failure it names the first missing view. For example, if rl_alliances is found
                // but rl_open_alliance_dialog is not, the exception reports
                // rl_open_alliance_dialog.
                var mainMissingId = R.id.ll_gamedates_and_predictions
                if ((ViewFinder.findChildViewById(mainView2, R.id.ll_gamedates_and_predictions) as LinearLayout?) != null) {
                    mainMissingId = R.id.rl_alliances
                    if ((ViewFinder.findChildViewById(mainView2, R.id.rl_alliances) as RelativeLayout?) != null) {
                        val mainRoot = mainView2 as RelativeLayout
                        mainMissingId = R.id.rl_open_alliance_dialog
                        val rl_open_alliance_dialog = ViewFinder.findChildViewById(mainView2, R.id.rl_open_alliance_dialog) as RelativeLayout?
                        if (rl_open_alliance_dialog != null) {
                            mainMissingId = R.id.rv_quick_alliance
                            val rv_quick_alliance = ViewFinder.findChildViewById(mainView2, R.id.rv_quick_alliance) as RecyclerView?
                            if (rv_quick_alliance != null) {
                                mainMissingId = R.id.tabs_gamedates
                                val tabs_gamedates = ViewFinder.findChildViewById(mainView2, R.id.tabs_gamedates) as TabLayout?
                                if (tabs_gamedates != null) {
                                    mainMissingId = R.id.viewpager
                                    val viewpager = ViewFinder.findChildViewById(mainView2, R.id.viewpager) as ViewPager2?
                                    if (viewpager != null) {
                                        val mainBindingInstance = MemberPageMainBinding(mainRoot, rl_open_alliance_dialog, rv_quick_alliance, tabs_gamedates, viewpager)
                                        val buttonBarBinding = MemberPageBinding(view as RelativeLayout, bindErr, mainBindingInstance)
                                        this.binding = buttonBarBinding
                                        this.bindingMain = mainBindingInstance
                                        this.bindingError = this.binding.topView
                                        // requireArguments throws if the fragment has no
                                        // arguments; missing keys fall back to an empty string or
                                        // to 0.
                                        this.userId = requireArguments().getString("userid", "")
                                        this.allianceId = requireArguments().getInt("allianceid", 0)
                                        this.fromPage = requireArguments().getString("from", "")
                                        this.memberViewModel.memberId = this.userId
                                        return this.binding.rootLayout
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = mainView2.resources.getResourceName(mainMissingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // Reached only when the error include exists but the main include does not.
            missingId = R.id.include_fragment_member_prediction_main
        }
        // Also reached directly when the error include is missing, with missingId still holding
        // its id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first load uses the alliance id from the arguments; reloads in onResume use the view
        // model's sportId instead.
        this.memberViewModel.loaded.postValue(true)
        this.memberViewModel.loadRecords(this.userId, this.fromPage, this.allianceId)
        // Observing with viewLifecycleOwner ties both subscriptions to the view, so they stop at
        // onDestroyView and are not doubled when the view is recreated.
        this.memberViewModel.rows.observe(viewLifecycleOwner, EventRouter(7, MemberBindingHandler(this, 0)))
        this.memberViewModel.medalRows.observe(viewLifecycleOwner, EventRouter(8, MemberBindingHandler(this, 1)))
    }

    fun unregisterPageCallback() {
        // bindingMain is lateinit, so this works only after onCreateView has completed.
        this.bindingMain.viewPager.unregisterOnPageChangeCallback(this.pageChangeListener)
        if (this.pageCallback != null) {
            this.pageCallback = null
        }
    }
}
