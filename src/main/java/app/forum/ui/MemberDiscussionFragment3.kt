/*
 * Shows one tab of a member's discussion pages, backed by a MemberViewModel scoped to the
 * activity. onCreate gets that view model and reads the user id and page type from the arguments.
 * onViewCreated wires swipe refresh and routes the view model's loading and events through
 * EventRouter to MemberLoadObserver. onResume asks for the current page once the view is on
 * screen. reloadPosts restarts from page 1 with an empty row cache, and toggleErrorView swaps the
 * error layout with the content.
 */
package app.forum.ui

import app.article.detail.DiscussionAdapter
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import ui.binding.MemberBinding
import ui.binding.MemberErrorBinding
import app.forum.model.ForumPage
import repository.ForumRepository
import tw.com.ixritix.forum.api.ForumApi
import util.ViewUtils
import app.forum.MemberViewModel
import app.forum.ViewModelFactory

class MemberDiscussionFragment3 : Fragment() {

    lateinit var binding: MemberBinding
    lateinit var bindingError: MemberErrorBinding
    lateinit var memberViewModel: MemberViewModel
    /**
     * Set from the "userid" argument in onCreate and stays empty when that argument is missing.
     */
    var userId = ""
    var pageType = ForumPage.POST

    var postAdapter: DiscussionAdapter? = null
    /**
     * Page passed to loadTab. It starts at 1, and reloadPosts sets it back to 1.
     */
    var pageNumber = 1
    var isLoading = false
    /**
     * Held from onAttach to onDetach. onCreate relies on it being set, which holds because
     * onAttach runs before onCreate.
     */
    private var activity: Activity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val pagerViewModelFactory = ViewModelFactory(
            ForumApi(activity!!),
            ForumRepository(activity!!)
        )
        // Scoped to the activity, so every fragment of the same activity shares this
        // MemberViewModel and its rowCache.
        memberViewModel =
            ViewModelProvider(activity as ViewModelStoreOwner, pagerViewModelFactory).get(
                MemberViewModel::class.java
            )

        userId = requireArguments().getString("userid", "")
        // The "page" argument must be present and be a ForumPage, or this cast
        // throws.
        pageType = arguments?.getSerializable("page") as ForumPage
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity
    }

    override fun onDetach() {
        super.onDetach()
        this.activity = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MemberBinding.inflate(layoutInflater)
        bindingError = binding.includeFragmentMemberError
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Set to true here and in reloadPosts before a load.
        memberViewModel.loaded.value = true

        binding.swipeRefresh.setOnRefreshListener { reloadPosts() }
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        // The numbers pass on to EventRouter and MemberLoadObserver unchanged.
        memberViewModel.loading.observe(
            viewLifecycleOwner,
            EventRouter(5, MemberLoadObserver(
                this,
                0
            ))
        )
        memberViewModel.events.observe(
            viewLifecycleOwner,
            EventRouter(6, MemberLoadObserver(
                this,
                1
            ))
        )

    }

    override fun onResume() {
        super.onResume()

        // Loads only when the fragment is added, not hidden, attached to a window and visible, so
        // pages that are off screen don't request data.
        // A page resumed before its view reaches the window loads once it is there.
        val pageView = view
        // This branch runs only while the view has no window yet. In that case the check below
        // returns, and the posted block loads once the view is attached, resumed and visible. If
        // the view is already attached, this branch is skipped and the load happens directly
        // below. Either way, each resume starts at most one load.
        if (isAdded && !isHidden && pageView != null && pageView.windowToken == null) {
            pageView.post {
                if (isResumed && pageView.windowToken != null && pageView.visibility == View.VISIBLE) {
                    memberViewModel.loadTab(userId, pageType, pageNumber)
                }
            }
        }
        // Hidden, detached or invisible pages return without loading.
        if (!isAdded || isHidden || view?.windowToken == null || view?.visibility != View.VISIBLE) return
        memberViewModel.loadTab(userId, pageType, pageNumber)
    }

    companion object {
        const val REQUEST_ARTICLE = 1

        @JvmStatic
        fun toggleErrorView(
            fragment: MemberDiscussionFragment3,
            isError: Boolean
        ) {
            // The click listeners are set again each time the error view is shown. Mode 0 goes to
            // the retry button and mode 1 to the secondary button.
            if (isError) {
                ViewUtils.show(fragment.bindingError.root)
                ViewUtils.hide(fragment.binding.rlContent)
                fragment.bindingError.retryButton.setOnClickListener(
                    MemberClickListener(
                        fragment,
                        0
                    )
                )
                fragment.bindingError.secondaryButton.setOnClickListener(
                    MemberClickListener(
                        fragment,
                        1
                    )
                )
            } else {
                ViewUtils.hide(fragment.bindingError.root)
                ViewUtils.show(fragment.binding.rlContent)
            }
        }
    }

    /** Opens a row's article (ItemClickListener kind 2); the result comes back to this page. */
    fun startActivityForResultCompat(intent: android.content.Intent) {
        // Uses the deprecated call so the result returns to this fragment with request code
        // REQUEST_ARTICLE (1).
        @Suppress("DEPRECATION")
        startActivityForResult(intent, REQUEST_ARTICLE)
    }

    fun reloadPosts() {
        isLoading = false
        memberViewModel.loaded.value = true

        pageNumber = 1
        // Starts with an empty row cache so rows from earlier pages are not kept before page 1
        // loads again.
        memberViewModel.rowCache = ArrayList()
        memberViewModel.loadTab(userId, pageType, pageNumber)
    }
}
