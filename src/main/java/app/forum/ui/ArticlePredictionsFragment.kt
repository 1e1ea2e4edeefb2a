/*
 * Shows the predictions for an article in a dialog fragment. onAttach keeps the activity, and
 * onCreate builds a ForumRepository, gets the activity-scoped ForumViewModel2 and reads the
 * alliance id from the activity's intent. onCreateView builds GalleryPageBinding once per view,
 * then sets click listeners and attaches an adapter and layout manager to the list. onViewCreated
 * reads the subject id, starts loadForumPage in the view model's scope and observes three LiveData
 * streams with FragmentStateHandler instances indexed 0 to 2. onStart launches
 * DialogLayoutCoroutine each time the dialog starts.
 */
package app.forum.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.camera.lifecycle.c_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import articlelist.ArticleListAdapter
import ui.binding.AllianceTabBinding
import ui.binding.GalleryPageBinding
import app.article.detail.PredictionsAdapter
import kotlinx.coroutines.launch
import notice.NoticeBar
import repository.ForumRepository
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.other.PreLoadLinearLayoutManager
import app.forum.loadForumPage
import app.forum.ForumViewModel2
import app.forum.ForumViewModelFactory

/**
 * Dialog showing the predictions that belong to an article.
 */
class ArticlePredictionsFragment : AppCompatDialogFragment() {

    /**
     * Null outside the view's lifetime; onCreateView builds it only when null, and onDestroyView
     * clears it so that the next view gets a fresh binding.
     */
    var binding: GalleryPageBinding? = null
    lateinit var forumRepository: ForumRepository
    lateinit var articleDetailViewModelFactory: ForumViewModelFactory
    lateinit var articleDetailViewModel: ForumViewModel2
    var adapter: ArticleListAdapter? = null
    var layoutManager: LinearLayoutManager? = null
    var observerHelper: PredictionScrollListener? = null
    var predictionsAdapter: PredictionsAdapter? = null
    var noticeBar: NoticeBar? = null
    /**
     * Set in onViewCreated, so reading it before then throws.
     */
    lateinit var subjectId: String
    /**
     * From the host intent's "allianceid" extra, 0 when absent.
     */
    var allianceId: Int = 0
    /**
     * Set in onAttach and cleared in onDetach; onCreate's !! throws if it is null.
     */
    var hostActivity: Activity? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        hostActivity = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the coroutine repeats when the dialog comes back from the
        // background.
        viewLifecycleOwner.lifecycleScope.launch(block = DialogLayoutCoroutine(this, null))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch(block = RecyclerSetupCoroutine(this, null))
        // Calling toString on a nullable String turns a missing bundle or key into the text "null"
        // instead of throwing.
        subjectId = arguments?.getString("KEY_SUBJECTID").toString()
        val viewModel = getViewModel()
        // viewModelScope belongs to the activity-scoped view model, so the load keeps going after
        // this dialog's view is gone.
        viewModel.viewModelScope.launch { loadForumPage(viewModel, subjectId) }

        // The observers are bound to the view's lifecycle; each FragmentStateHandler gets its own
        // index, 0, 1 or 2.
        getViewModel().commentsLoaded.observe(viewLifecycleOwner, c_2(20, FragmentStateHandler(this, 0)))
        getViewModel().postList.observe(viewLifecycleOwner, c_2(21, FragmentStateHandler(this, 1)))
        getViewModel().userProfile.observe(viewLifecycleOwner, c_2(22, FragmentStateHandler(this, 2)))
    }

    /**
     * Returns the lateinit view model, so calling it before onCreate throws.
     */
    fun getViewModel(): ForumViewModel2 {
        return articleDetailViewModel
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        hostActivity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        forumRepository = ForumRepository(hostActivity!!)
        articleDetailViewModelFactory = ForumViewModelFactory(forumRepository, 0)
        // The cast throws if the host activity is not a ViewModelStoreOwner.
        articleDetailViewModel = ViewModelProvider(hostActivity as ViewModelStoreOwner, articleDetailViewModelFactory)[ForumViewModel2::class.java]
        allianceId = hostActivity!!.intent.getIntExtra("allianceid", 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            // Inflated with the container only for layout params, not attached to it; the fragment
            // attaches the returned view itself.
            val root = layoutInflater.inflate(R.layout.fragment_article_predictions, container, false)
                as FrameLayout

            // Looked up only to fail fast when it is missing; the view is not kept.
            ViewBindings.findChildViewById<ImageView>(root, R.id.imageview_close)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.imageview_close))

            val hideHeaderInternational = ViewBindings.findChildViewById<View>(root, R.id.ll_hide_header_international)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.ll_hide_header_international))
            // The two header includes are wrapped in their own AllianceTabBinding.
            val internationalHeader = AllianceTabBinding.bind(hideHeaderInternational)

            val hideHeaderOfficial = ViewBindings.findChildViewById<View>(root, R.id.ll_hide_header_official)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.ll_hide_header_official))
            val officialHeader = AllianceTabBinding.bind(hideHeaderOfficial)

            val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.progressbar)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.progressbar))

            val closeLayout = ViewBindings.findChildViewById<RelativeLayout>(root, R.id.rl_close)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.rl_close))

            ViewBindings.findChildViewById<RelativeLayout>(root, R.id.rl_header)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.rl_header))

            val mainLayout = ViewBindings.findChildViewById<RelativeLayout>(root, R.id.rl_main)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.rl_main))

            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rv_main)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.rv_main))

            val tvGameDate = ViewBindings.findChildViewById<TextView>(root, R.id.tv_gamedate)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.tv_gamedate))

            val tvGoWeb = ViewBindings.findChildViewById<TextView>(root, R.id.tvGoWebSeePrediction)
                ?: throw NullPointerException("Missing required view with ID: " +
                        root.resources.getResourceName(R.id.tvGoWebSeePrediction))

            // The root frame is passed twice, once as the root and once as a container.
            binding = GalleryPageBinding(
                root,
                root,
                internationalHeader,
                officialHeader,
                progressBar,
                closeLayout,
                mainLayout,
                recyclerView,
                tvGameDate,
                tvGoWeb
            )
        }

        // Listeners are set on every call, including when an existing binding is reused, so they
        // replace the earlier ones rather than adding more.
        binding!!.containerOne.setOnClickListener(ForumClickListener(this, 0))
        (binding!!.frameTwo as FrameLayout).setOnClickListener(ForumClickListener(this, 1))
        binding!!.containerTwo.setOnClickListener(SearchClickListener(0))

        // A new adapter and layout manager are created on each call, replacing the list's previous
        // ones.
        val listAdapter = ArticleListAdapter(0)
        val manager = PreLoadLinearLayoutManager(hostActivity)
        val recycler = binding!!.recyclerList as RecyclerView
        recycler.layoutManager = manager
        recycler.adapter = listAdapter

        return binding!!.rootFrame as FrameLayout
    }

    /**
     * Clears the binding again at destroy, in case it was set without a view teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
