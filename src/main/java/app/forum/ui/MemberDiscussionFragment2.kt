/*
 * Hosts a member's discussion overview. It shares a MemberViewModel with the host activity, builds
 * its binding by checking each required child view, and drives loading through a swipe-refresh
 * layout. Order matters: onAttach stores the activity that onCreate needs to build the API,
 * repository and view model. onCreateView must assign binding before onViewCreated reads it.
 * onViewCreated then starts loadDiscussions and registers three observers whose callbacks receive
 * this fragment.
 */
package app.forum.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch
import app.forum.MemberViewModel
import app.forum.ViewModelFactory
import app.forum.clearAccountSuspend
import app.article.detail.OverviewListAdapter
import repository.ForumRepository
import app.forum.model.ForumPage
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.api.ForumApi
import tw.com.ixritix.forum.other.MySwipeRefreshLayout
import ui.binding.DiscussionOverviewBinding
import ui.binding.MemberErrorBinding
import util.ViewFinder

class MemberDiscussionFragment2 : Fragment() {

    /**
     * Non-null only between onAttach and onDetach; the assertions in onCreate rely on onAttach
     * having run first.
     */
    var hostActivity: Activity? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        hostActivity = activity
    }

    override fun onDetach() {
        super.onDetach()
        hostActivity = null
    }

    lateinit var memberViewModel: MemberViewModel
    var adapter: OverviewListAdapter? = null
    lateinit var binding: DiscussionOverviewBinding
    lateinit var bindingError: MemberErrorBinding

    var loaded: Boolean = false
    var userId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val forumApi = ForumApi(hostActivity!!)
        val repository = ForumRepository(hostActivity!!)
        val factory = ViewModelFactory(forumApi, repository)
        // With the activity as owner, every fragment of that activity that asks for
        // MemberViewModel this way gets the same instance. The factory is used only when that
        // instance is first created.
        memberViewModel = ViewModelProvider(hostActivity as ViewModelStoreOwner, factory).get(
            MemberViewModel::class.java
        )
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // requireArguments throws when the fragment has no arguments; a missing userid key yields
        // an empty string.
        userId = requireArguments().getString("userid", "")
        // The page argument is mandatory; a missing one fails here.
        val page = arguments?.getSerializable("page") as ForumPage
        // Inflated without a parent, so the returned view is the layout root that is later cast to
        // FrameLayout.
        val view = layoutInflater.inflate(R.layout.fragment_member_discussion_overview, null, false)
        // Each lookup stores its id here first, so the exception at the end names the first view
        // not found. For example, if rv_discussion_overview is absent, missingId still holds that
        // id when the throw is reached.
        var missingId = R.id.include_fragment_member_records_error
        val errorView = ViewFinder.findChildViewById(view, R.id.include_fragment_member_records_error)
        if (errorView != null) {
            val errorBinding = MemberErrorBinding.bind(errorView)
            missingId = R.id.rl_content
            val content = ViewFinder.findChildViewById(view, R.id.rl_content) as RelativeLayout?
            if (content != null) {
                missingId = R.id.rv_discussion_overview
                val overviewList = ViewFinder.findChildViewById(view, R.id.rv_discussion_overview) as RecyclerView?
                if (overviewList != null) {
                    missingId = R.id.swipe_refresh
                    val swipeRefresh = ViewFinder.findChildViewById(view, R.id.swipe_refresh) as MySwipeRefreshLayout?
                    if (swipeRefresh != null) {
                        missingId = R.id.tv_trace_count
                        val traceCount = ViewFinder.findChildViewById(view, R.id.tv_trace_count) as TextView?
                        if (traceCount != null) {
                            // Reached only when all five views exist; on any other path binding
                            // stays unassigned and the method throws.
                            binding = DiscussionOverviewBinding(
                                view as FrameLayout, errorBinding, content, overviewList, swipeRefresh, traceCount
                            )
                            bindingError = binding.errorView as MemberErrorBinding
                            return binding.root as FrameLayout
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view?.let {
            memberViewModel.loaded.postValue(true)

            val refreshLayout: SwipeRefreshLayout = binding.swipeRefresh as MySwipeRefreshLayout
            refreshLayout.setSize(0)
            refreshLayout.setColorSchemeResources(R.color.colorPrimarySportBoard)
            refreshLayout.setProgressBackgroundColorSchemeResource(R.color.white)
            // The spinner is not scaled and travels between offsets of 200 and 500 pixels.
            refreshLayout.setProgressViewOffset(false, 200, 500)
            refreshLayout.setOnRefreshListener(EventRouter(0, this))

            loadDiscussions()

            // Observers are tied to viewLifecycleOwner, so they are removed when the view is
            // destroyed and are not stacked when it is recreated.
            memberViewModel.sportStats.observe(
                viewLifecycleOwner,
                EventRouter(1, RefreshCallback(this, 0))
            )
            memberViewModel.singleStats.observe(
                viewLifecycleOwner,
                EventRouter(2, RefreshCallback(this, 1))
            )
            memberViewModel.loaded.observe(
                viewLifecycleOwner,
                EventRouter(3, RefreshCallback(this, 2))
            )
        }
    }

    override fun onResume() {
            super.onResume()
        }

    /**
     * Turns the refresh indicator on before launching. clearAccountSuspend then runs in the view
     * model's scope, so the coroutine follows the activity-scoped view model rather than this
     * fragment's view.
     */
    fun loadDiscussions() {
        (binding.swipeRefresh as MySwipeRefreshLayout).setRefreshing(true)
        memberViewModel.viewModelScope.launch { clearAccountSuspend(memberViewModel, userId) }
    }

}
