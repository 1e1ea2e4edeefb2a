/*
 * Shows the forum's article list. onCreate builds a fragment-scoped ArticleListViewModel from a
 * ForumRepository, purges old forum entries and observes four LiveData streams (articles, errors,
 * loading, messages) with the fragment as owner. onCreateView inflates the layout and hands its
 * required child views to ArticleListBinding. onViewCreated and onStart then each launch work in
 * the view's lifecycle scope, one for setup and one for the first load. The host activity is kept
 * from onAttach to onDetach because onCreate needs it before any view exists.
 */
package app.forum.ui

import app.common.ArticleAdapter
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import util.ViewFinder
import app.article.detail.ArticleListAdapter
import ui.binding.ArticleFooterBinding
import ui.binding.ArticleListBinding
import kotlinx.coroutines.launch
import callback.ForumSortMode
import repository.ForumRepository
import tw.com.ixritix.forum.R
import app.forum.ArticleListViewModel
import app.forum.ForumViewModelFactory

class ArticleListFragment : Fragment() {
    /**
     * Assigned only in onCreateView; reading it before the first view is inflated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bindingMain: ArticleListBinding

    /**
     * Non-null only between onAttach and onDetach; onCreate dereferences it with !!, relying on
     * the fragment lifecycle attaching before creating.
     */
    var attachedActivity: Activity? = null
    lateinit var articleListViewModel: ArticleListViewModel

    /**
     * None of this class's methods assign these four fields or sortMode below, so they stay null
     * unless set from outside through their public setters.
     */
    var layoutManager: LinearLayoutManager? = null
    var scrollListener: ArticleScrollListener? = null
    var articleListAdapter: ArticleListAdapter? = null
    var articleAdapter: ArticleAdapter? = null

    var sortMode: ForumSortMode? = null
    /**
     * Lateinit and not assigned anywhere in this class, so reading it before another class sets it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var bindingFooterLoading: ArticleFooterBinding

    /**
     * Removes every scroll listener from the recycler, so none added for this view keeps firing
     * while its hierarchy is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (bindingMain.recyclerView as RecyclerView).clearOnScrollListeners()
    }

    override fun onDetach() {
        super.onDetach()
        this.attachedActivity = null
    }

    /**
     * viewLifecycleOwner is usable here because onCreateView always returns a view; the launched
     * job is cancelled when that view is destroyed, and it is launched again on every start, not
     * only the first.
     */
    override fun onStart() {
        super.onStart()
        // While the list is still empty (first start, or a failed load), this loads the first page.
        viewLifecycleOwner.lifecycleScope.launch {
            refreshDelayCoroutine(this@ArticleListFragment)
        }
    }

    /**
     * The setup job is tied to this view, so a recreated view gets its own setup run and the old
     * one is cancelled with the old view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Recycler, swipe refresh, retry and the list's analytics.
        viewLifecycleOwner.lifecycleScope.launch {
            RefreshSetupLambda(this@ArticleListFragment).run()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.attachedActivity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is keyed to this fragment, so it survives configuration changes of the
        // fragment, while deleteOldForumEntries runs again on every onCreate, including each
        // recreation.
        attachedActivity!!.let { activity ->
            val fr = ForumRepository(activity)
            val fvmf = ForumViewModelFactory(fr, 1)
            articleListViewModel = ViewModelProvider(this, fvmf).get(ArticleListViewModel::class.java)
            articleListViewModel.deleteOldForumEntries()
        }

        // The fragment itself is the owner, so each observer is registered once per instance and
        // survives view recreation. LiveData delivers only once the fragment is at least STARTED,
        // which is after onCreateView has set bindingMain. (The collectors are the observers
        // themselves; the library forwarder androidx.camera.lifecycle.c_2 kinds 15-18 did only that.)
        articleListViewModel.articlesLiveData.observe(this, Observer<Any?>(LifecycleCollector(this, 0)))
        articleListViewModel.errorLiveData.observe(this, Observer<Any?>(LifecycleCollector(this, 1)))
        articleListViewModel.loadingLiveData.observe(this, Observer<Any?>(LifecycleCollector(this, 2)))
        articleListViewModel.messageLiveData.observe(this, Observer<Any?>(LifecycleCollector(this, 3)))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the root's layout params are not taken from a container;
        // each required child is then found by id, and a missing one aborts with a
        // NullPointerException whose text is "Missing required view with ID: " followed by the
        // full resource name.
        val view = this.layoutInflater.inflate(R.layout.fragment_article_list_main, null, false)
        val i = R.id.progressbar_article_list
        val progressBar = (ViewFinder.findChildViewById(view, i) as ProgressBar?) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(i)
            )
        )
        val i2 = R.id.recycler_article_list
        val recyclerView = (ViewFinder.findChildViewById(view, i2) as RecyclerView?) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(i2)
            )
        )
        // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
        val relativeLayout = view as RelativeLayout
        val i3 = R.id.rl_msg_article_list
        val rl_msg = (ViewFinder.findChildViewById(view, i3) as RelativeLayout?) ?: throw NullPointerException(
            "Missing required view with ID: "
                .plus(view.getResources().getResourceName(i3))
        )
        val i4 = R.id.swipe_article_list
        val swipeRefreshLayout = (ViewFinder.findChildViewById(view, i4) as SwipeRefreshLayout?) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(i4)
            )
        )
        val i5 = R.id.tv_msg_article_list
        val textView = (ViewFinder.findChildViewById(view, i5) as TextView?) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(i5)
            )
        )
        val i6 = R.id.tv_retry_article_list
        val tv_retry = (ViewFinder.findChildViewById(view, i6) as TextView?) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.getResources().getResourceName(i6)
            )
        )

        // Reached only when all six lookups succeed, so bindingMain is either fully populated or
        // left unset when onCreateView throws.
        bindingMain = ArticleListBinding(
            relativeLayout,
            progressBar,
            recyclerView,
            rl_msg,
            swipeRefreshLayout,
            textView,
            tv_retry,
            3
        )
        // Returning a non-null root is what makes viewLifecycleOwner available to onViewCreated
        // and onStart.
        return relativeLayout
    }
}
