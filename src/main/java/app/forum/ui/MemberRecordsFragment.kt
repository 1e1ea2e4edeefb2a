/*
 * Shows a member's records overview with pull-to-refresh, plus an error view that offers retry or
 * exit. onAttach keeps the activity, and onCreate uses it to get a MemberViewModel scoped to that
 * activity. onCreateView reads userid from the arguments and builds the binding. onViewCreated
 * starts the load and observes three view-model values. The order matters: onCreate needs
 * attachedActivity, and onViewCreated needs both binding and memberViewModel. setErrorVisible
 * switches between the error view and the content.
 */
package app.forum.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.other.MySwipeRefreshLayout
import tw.com.ixritix.forum.api.ForumApi
import repository.ForumRepository
import util.ViewUtils
import app.forum.MemberViewModel
import app.forum.ViewModelFactory
import app.article.detail.RecordsOverviewAdapter
import ui.binding.RecordsOverviewBinding
import ui.binding.MemberErrorBinding
import ui.binding.RecordsOverviewTableHeaderBinding

class MemberRecordsFragment : Fragment() {
    companion object {
        /**
         * On every call with visible true, the listeners are set again and replace the previous
         * ones. Retry reloads the same userId, and the secondary button finishes the host
         * activity; the !! throws if the fragment has already been detached.
         */
        fun setErrorVisible(memberRecordsFragment: MemberRecordsFragment, visible: Boolean) {
            if (visible) {
                ViewUtils.show(memberRecordsFragment.bindingError.root)
                ViewUtils.hide(memberRecordsFragment.binding.rlContent)

                memberRecordsFragment.bindingError.retryButton.setOnClickListener {
                    memberRecordsFragment.memberViewModel.loadUser(memberRecordsFragment.userId)
                }
                memberRecordsFragment.bindingError.secondaryButton.setOnClickListener {
                    memberRecordsFragment.attachedActivity!!.finish()
                }
            } else {
                ViewUtils.hide(memberRecordsFragment.bindingError.root)
                ViewUtils.show(memberRecordsFragment.binding.rlContent)
            }
        }
    }

    /**
     * Set in onAttach and cleared in onDetach; onCreate and the error view's secondary button
     * assume it is non-null.
     */
    var attachedActivity: Activity? = null
    lateinit var binding: RecordsOverviewBinding
    lateinit var bindingError: MemberErrorBinding
    lateinit var memberViewModel: MemberViewModel
    var adapter: RecordsOverviewAdapter? = null
    /**
     * Filled from the "userid" argument in onCreateView, falling back to an empty string; every
     * load uses it.
     */
    var userId = ""
    var hasLoaded = false

    val location = IntArray(2)
    val tempLocation = IntArray(2)

    override fun onDetach() {
        super.onDetach()
        attachedActivity = null
    }

    override fun onPause() {
        super.onPause()
        // Clears the refresh indicator so that it does not stay visible when the screen returns.
        binding.swipeRefresh.isRefreshing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.swipeRefresh.apply {
            setSize(0)
            setColorSchemeResources(R.color.colorPrimarySportBoard)
            setProgressBackgroundColorSchemeResource(R.color.white)
            setProgressViewOffset(false, 200, 500)
            // A pull reloads the same user through the shared view model; the observers below
            // react to the result.
            setOnRefreshListener {
                memberViewModel.loadUser(userId)
            }
        }
        memberViewModel.loadUser(userId)
        // The overview's answer binds the list, a failure shows the error view, and the loading
        // flag drives the refresh spinner (SwipeRefreshLambda's kinds, through EventRouter).
        memberViewModel.footerNote.observe(viewLifecycleOwner, EventRouter(18, SwipeRefreshLambda(this, 0)))
        memberViewModel.singleRows.observe(viewLifecycleOwner, EventRouter(19, SwipeRefreshLambda(this, 1)))
        memberViewModel.loaded.observe(viewLifecycleOwner, EventRouter(20, SwipeRefreshLambda(this, 2)))
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.attachedActivity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new API and repository are built in each onCreate. ViewModelProvider uses the factory
        // only when no MemberViewModel exists yet in the activity's store.
        val forumApi = ForumApi(attachedActivity!!)
        val forumRepository = ForumRepository(attachedActivity!!)
        val factory = ViewModelFactory(forumApi, forumRepository)
        // Because it is scoped to the activity, the view model is shared with anything else in
        // that activity asking for MemberViewModel, and it outlives recreation of this fragment.
        // The cast throws if the activity is not a ViewModelStoreOwner.
        memberViewModel = ViewModelProvider(
            (attachedActivity as ViewModelStoreOwner?)!!,
            factory
        )
            .get(MemberViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        requireArguments().getInt("allianceid", 0)
        // requireArguments throws if the fragment was created without arguments.
        userId = requireArguments().getString("userid", "")
        val root = layoutInflater.inflate(R.layout.fragment_member_records_overview, null, false)
        // i tracks the ID currently being looked up, so the exception names the first missing
        // view.
        var i = R.id.include_fragment_member_records_error
        val findViewById = root.findViewById<View?>(R.id.include_fragment_member_records_error)
        if (findViewById != null) {
            val bind: MemberErrorBinding = MemberErrorBinding.bind(findViewById)
            i = R.id.ll_hide_header_international
            val findViewById2: View? = root.findViewById<View?>(R.id.ll_hide_header_international)
            if (findViewById2 != null) {
                val bind2: RecordsOverviewTableHeaderBinding = RecordsOverviewTableHeaderBinding.bind(findViewById2)
                i = R.id.ll_hide_header_official
                val findViewById3: View? = root.findViewById<View?>(R.id.ll_hide_header_official)
                if (findViewById3 != null) {
                    val bind3: RecordsOverviewTableHeaderBinding = RecordsOverviewTableHeaderBinding.bind(findViewById3)
                    i = R.id.rl_content
                    val findViewById4: RelativeLayout? =
                        root.findViewById<RelativeLayout?>(R.id.rl_content)
                    if (findViewById4 != null) {
                        i = R.id.rv_overview
                        val findViewById5: RecyclerView? =
                            root.findViewById<RecyclerView?>(R.id.rv_overview)
                        if (findViewById5 != null) {
                            i = R.id.swipe_refresh
                            val findViewById6: MySwipeRefreshLayout? =
                                root.findViewById<MySwipeRefreshLayout?>(R.id.swipe_refresh)
                            if (findViewById6 != null) {
                                // The cast assumes the layout root is a FrameLayout; the two
                                // header includes are bound in the same way but are not referenced
                                // elsewhere in this fragment.
                                this.binding = RecordsOverviewBinding(
                                    root as FrameLayout, bind, bind2, bind3, findViewById4, findViewById5, findViewById6
                                )
                                // This is the same binding object as binding's error include, so
                                // setErrorVisible can refer to either one.
                                bindingError = binding.includeFragmentMemberRecordsError
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and i names that view.
        val resourceName = root.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
