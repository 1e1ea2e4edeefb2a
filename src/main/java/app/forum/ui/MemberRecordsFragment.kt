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
import ui.binding.ArticleListBinding
import ui.binding.MemberErrorBinding
import ui.binding.AllianceTabBinding

class MemberRecordsFragment : Fragment() {
    companion object {
        /**
         * Switches between the error view and the content. The retry and back listeners are set
         * again each time the error is shown.
         */
        fun setErrorVisible(memberRecordsFragment: MemberRecordsFragment, visible: Boolean) {
            if (visible) {
                ViewUtils.show(memberRecordsFragment.bindingError.root)
                ViewUtils.hide(memberRecordsFragment.binding.rlContent)

                memberRecordsFragment.bindingError.retryButton.setOnClickListener {
                    memberRecordsFragment.memberViewModel.loadUser(memberRecordsFragment.userId)
                }
                memberRecordsFragment.bindingError.secondaryButton.setOnClickListener {
                    // This uses the Activity stored in onAttach, which onDetach sets back to null.
                    memberRecordsFragment.activity!!.finish()
                }
            } else {
                ViewUtils.hide(memberRecordsFragment.bindingError.root)
                ViewUtils.show(memberRecordsFragment.binding.rlContent)
            }
        }
    }

    /**
     * Set in onAttach and cleared in onDetach; onCreate depends on it being set first.
     */
    private var activity: Activity? = null
    lateinit var binding: ArticleListBinding
    lateinit var bindingError: MemberErrorBinding
    lateinit var memberViewModel: MemberViewModel
    var adapter: RecordsOverviewAdapter? = null
    var userId = ""
    var hasLoaded = false

    val location = IntArray(2)
    val tempLocation = IntArray(2)

    override fun onDetach() {
        super.onDetach()
        activity = null
    }

    override fun onPause() {
        super.onPause()
        // Clears the refresh indicator so it is not left showing after the fragment pauses.
        binding.swipeRefresh.isRefreshing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.swipeRefresh.apply {
            setSize(0)
            setColorSchemeResources(R.color.colorPrimarySportBoard)
            setProgressBackgroundColorSchemeResource(R.color.white)
            g(200, 500)
            setOnRefreshListener {
                memberViewModel.loadUser(userId)
            }
        }
        // The first load uses the user id read in onCreateView; pull-to-refresh and retry call the
        // same load.
        memberViewModel.loadUser(userId)
        // Updates arriving while adapter is null are skipped.
        memberViewModel.footerNote.observe(viewLifecycleOwner) {
            adapter?.addFooterNote(it)
        }
        memberViewModel.singleRows.observe(viewLifecycleOwner) {
            adapter?.addSingleRows(it)
        }
        // A false value shows the error view and hides the content; true does the reverse.
        memberViewModel.loaded.observe(viewLifecycleOwner) {
            hasLoaded = it
            setErrorVisible(this, !it)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val forumApi = ForumApi(activity!!)
        val forumRepository = ForumRepository(activity!!)
        val factory = ViewModelFactory(forumApi, forumRepository)
        // The activity must implement ViewModelStoreOwner, otherwise the cast throws.
        memberViewModel = ViewModelProvider(
            (activity as ViewModelStoreOwner?)!!,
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
        // Throws if no arguments were given; a bundle without "userid" gives an empty id.
        userId = requireArguments().getString("userid", "")
        val root = layoutInflater.inflate(R.layout.fragment_member_records_overview, null, false)
        // The variable i tracks the view being looked up, so the exception reports the first
        // missing one.
        var i = R.id.include_fragment_member_records_error
        val findViewById = root.findViewById<View?>(R.id.include_fragment_member_records_error)
        if (findViewById != null) {
            val bind: MemberErrorBinding = MemberErrorBinding.bind(findViewById)
            i = R.id.ll_hide_header_international
            val findViewById2: View? = root.findViewById<View?>(R.id.ll_hide_header_international)
            if (findViewById2 != null) {
                // Both header containers use the same binding type.
                val bind2: AllianceTabBinding = AllianceTabBinding.c(findViewById2)
                i = R.id.ll_hide_header_official
                val findViewById3: View? = root.findViewById<View?>(R.id.ll_hide_header_official)
                if (findViewById3 != null) {
                    val bind3: AllianceTabBinding = AllianceTabBinding.c(findViewById3)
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
                                this.binding = ArticleListBinding(
                                    root as FrameLayout, bind, bind2, bind3, findViewById4, findViewById5, findViewById6
                                )
                                // Kept separately so setErrorVisible can reach the included error
                                // layout directly.
                                bindingError = binding.includeFragmentMemberRecordsError
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
