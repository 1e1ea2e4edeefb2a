/*
 * Shows a member's discussion in a tabbed pager. The user id comes from the "userid" argument.
 * setupDiscussionTab builds an overview page followed by post, reply and thanks pages, and each
 * page receives that id and its ForumPage. The API, repository and ViewModel are built from the
 * activity stored in onAttach, so onAttach must run before onCreate.
 */
package app.forum.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.adapter.c_2
import androidx.viewpager2.widget.ViewPager2
import app.article.detail.DiscussionPagerAdapter
import repository.ForumRepository
import app.forum.model.ForumPage
import com.google.android.material.tabs.TabLayoutMediator
import app.forum.MemberViewModel
import app.forum.ViewModelFactory
import tw.com.ixritix.forum.api.ForumApi
import ui.binding.MemberDiscussionBinding

class MemberDiscussionFragment : Fragment() {
    /**
     * Set in onAttach and cleared in onDetach; it is read with !! in onCreate.
     */
    var attachedActivity: Activity? = null
    lateinit var binding: MemberDiscussionBinding
    lateinit var pagerAdapter: DiscussionPagerAdapter
    /**
     * Falls back to "" when the "userid" argument is missing.
     */
    var userId = ""
    /**
     * Starts at -1, which means no tab has been recorded yet.
     */
    var selectedTab = -1

    /**
     * Registered on the pager before its adapter is set, in setupDiscussionTab.
     */
    val pageChangeCallback = c_2(2, this)

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        attachedActivity = activity
    }

    override fun onDetach() {
        super.onDetach()
        attachedActivity = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = ViewModelFactory(
            ForumApi(attachedActivity!!),
            ForumRepository(attachedActivity!!)
        )
        // The ViewModel is scoped to the host activity rather than to this fragment, so it
        // outlives this fragment.
        ViewModelProvider(attachedActivity as ViewModelStoreOwner, factory).get(MemberViewModel::class.java)
        userId = requireArguments().getString("userid", "")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MemberDiscussionBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The id is read again here because setupDiscussionTab passes it on to every child page.
        userId = requireArguments().getString("userid", "")
        setupDiscussionTab()

    }

    fun setupDiscussionTab() {
        // Page order fixes the indices: the overview is 0, and post, reply and thanks are 1 to 3.
        pagerAdapter = DiscussionPagerAdapter(this).apply {
            addFragment(MemberDiscussionFragment2().apply {
                arguments = Bundle().apply {
                    putString("userid", this@MemberDiscussionFragment.userId)
                    putSerializable("page", ForumPage.OVERVIEW)
                }
            })
            listOf(ForumPage.POST, ForumPage.REPLY, ForumPage.THANKS).forEach { page ->
                addFragment(
                    MemberDiscussionFragment3()
                        .also {
                            // Each detail page is created with isLoading cleared.
                            it.isLoading = false
                        }
                        .apply {
                            arguments = Bundle().apply {
                                putString("userid", this@MemberDiscussionFragment.userId)
                                putSerializable("page", page)
                            }
                        })
            }
        }
        binding.viewPager.apply {
            registerOnPageChangeCallback(pageChangeCallback)
            adapter = pagerAdapter
            offscreenPageLimit = 1
            isUserInputEnabled = true
            offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
            // Opens on index 1, the post page, with no scroll animation.
            setCurrentItem(1, false)
        }
        // Styles tabs as they are selected; the titles are supplied by the mediator below.
        binding.tabLayout.addOnTabSelectedListener(TabStyleListener(this))
        // Titles (總覽/發文/回文/感謝文) and click tracking, as the records host does with kind 17.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, app.dispatch.ModeDispatcher(16)).attach()

    }
}
