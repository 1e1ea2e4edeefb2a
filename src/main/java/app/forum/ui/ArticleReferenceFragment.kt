/*
 * Shows a referenced article in a dialog. The fragment shares the host ArticleDetailActivity's
 * ForumViewModel2, asks it in onViewCreated to load the subject and article named in its
 * arguments, and reacts to the view model's pin and delete state while the view lives.
 * onCreateView inflates the layout, requires every child view in turn, then configures the WebView
 * once per view with an ArticleWebViewHelper, a JavaScript bridge named imagelistener and custom
 * clients. onDestroyView tears the WebView down and clears binding and helper, which lets the next
 * onCreateView build both again. The host must be an ArticleDetailActivity, attached before
 * onCreate runs.
 */
package app.forum.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import util.ViewFinder
import ui.binding.ArticleDetailBinding2
import app.bridge.ArticleWebChromeClient
import bridge.ArticleWebViewClient
import app.bridge.ImageBridge
import app.util.MultiHolder
import display.FontUtils
import kotlinx.coroutines.launch
import model.ArticleMapping
import repository.ForumRepository
import tw.com.ixritix.forum.MainApplication
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ArticleDetailActivity
import g4.DimensionUtils
import app.forum.ForumViewModel2
import app.forum.ForumViewModelFactory
import web.ArticleWebViewHelper

class ArticleReferenceFragment : AppCompatDialogFragment() {
    /**
     * Set by onAttach through a cast, so any other host throws ClassCastException there; onCreate
     * reads it with !!, and onCreateView skips all WebView setup while it is null.
     */
    var articleDetailActivity: ArticleDetailActivity? = null
    var webViewHelper: ArticleWebViewHelper? = null
    /**
     * Created once with the fragment and reused across views; onCreateView hands this same
     * instance to every new helper as its listener.
     */
    val blockHandler: MultiHolder = MultiHolder(18, this)
    lateinit var articleDetailViewModel: ForumViewModel2
    lateinit var forumRepository: ForumRepository
    lateinit var articleDetailViewModelFactory: ForumViewModelFactory
    lateinit var subjectId: String
    lateinit var articleId: String
    @JvmField val replyHandler: QuoteAuthorClickHandler = QuoteAuthorClickHandler(this)
    /**
     * Starts at 0, but onViewCreated replaces it with arguments?.getInt, which yields null when
     * the fragment has no arguments and 0 when only the key is absent.
     */
    var allianceId: Int? = 0

    /**
     * Lives only from onCreateView to onDestroyView; onCreateView inflates only while it is null,
     * so clearing it is what forces a fresh layout for the next view.
     */
    var binding: ArticleDetailBinding2? = null

    /**
     * The bridge is removed before destroy() because no other WebView method may be called after
     * destroy(); dropping webViewHelper too makes the next onCreateView configure the new WebView
     * instead of skipping setup.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.webviewReferenceFragment?.let { webView ->
            webView.stopLoading()
            webView.removeJavascriptInterface("imagelistener")
            webView.destroy()
        }
        binding = null
        webViewHelper = null
    }

    override fun onDetach() {
        super.onDetach()
        articleDetailActivity = null
    }

    override fun onStart() {
        super.onStart()
        viewLifecycleOwner.lifecycleScope.launch {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read the article, subject and alliance ids from the arguments
        articleId = arguments?.getString("KEY_ARTICLEID").toString()
        subjectId = arguments?.getString("KEY_SUBJECTID").toString()
        allianceId = arguments?.getInt("KEY_ALLIANCEID", 0)
        // Runs on every view creation, so recreating the dialog's view asks the shared view model
        // to load again.
        articleDetailViewModel.loadSubtypeOrFallback(subjectId, articleId)

        // Observe ViewModel
        articleDetailViewModel.pinState.observe(
            viewLifecycleOwner,
            ObserverAdapter(2, ReferenceObserver(this, 1))
        )

        articleDetailViewModel.deleteState.observe(
            viewLifecycleOwner,
            ObserverAdapter(3, ReferenceObserver(this, 0))
        )
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.articleDetailActivity = activity as ArticleDetailActivity
    }

    /**
     * The provider is scoped to the activity, so the fragment receives the activity's existing
     * ForumViewModel2 if one is stored; the factory and this fragment's repository are only used
     * when none exists yet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        forumRepository = ForumRepository(this.articleDetailActivity!!)
        articleDetailViewModelFactory = ForumViewModelFactory(this.forumRepository, 0)
        this.articleDetailViewModel = ViewModelProvider(
            this.articleDetailActivity!!,
            articleDetailViewModelFactory
        ).get(ForumViewModel2::class.java)
    }

    /**
     * Silences the lint warning for the javaScriptEnabled setting below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates into container without attaching, so the root takes its layout params from the
        // container; the root must be a FrameLayout, and thirteen lookups follow in a fixed order,
        // each nested inside the previous one's null check.
        if (binding == null) {
            val rootView = this.layoutInflater.inflate(R.layout.fragment_reference_article, container, false)
            val frameLayout = rootView as FrameLayout
            val i10 = R.id.imageview_avatar_reference_fragment
            // The first missing view decides the error: its else branch below throws
            // NullPointerException with that id's resource name, and no later id is looked up.
            val imageview_avatar_reference_fragment: ImageView? = ViewFinder.findChildViewById(rootView, i10) as ImageView?
            if (imageview_avatar_reference_fragment != null) {
                val i2 = R.id.imageview_close_reference_fragment
                val imageview_close_reference_fragment: ImageView? = ViewFinder.findChildViewById(rootView, i2) as ImageView?
                if (imageview_close_reference_fragment != null) {
                    val i3 = R.id.ll_reference_fragment
                    val ll_reference_fragment: LinearLayout? = ViewFinder.findChildViewById(rootView, i3) as LinearLayout?
                    if (ll_reference_fragment != null) {
                        val i4 = R.id.progressbar_reference_fragment
                        val progressbar_reference_fragment: ProgressBar? =
                            ViewFinder.findChildViewById(rootView, i4) as ProgressBar?
                        if (progressbar_reference_fragment != null) {
                            val i5 = R.id.rl_close_reference_fragment
                            val rl_close_reference_fragment: RelativeLayout? =
                                ViewFinder.findChildViewById(rootView, i5) as RelativeLayout?
                            if (rl_close_reference_fragment != null) {
                                val i6 = R.id.rl_header_reference_fragment
                                val rl_header_reference_fragment: RelativeLayout? =
                                    ViewFinder.findChildViewById(rootView, i6) as RelativeLayout?
                                if (rl_header_reference_fragment != null) {
                                    val i7 = R.id.top_author_fragment
                                    val top_author_fragment: LinearLayout? =
                                        ViewFinder.findChildViewById(rootView, i7) as LinearLayout?
                                    if (top_author_fragment != null) {
                                        val i9 = R.id.tv_authorTag_reference_fragment
                                        val tv_authorTag_reference_fragment: TextView? =
                                            ViewFinder.findChildViewById(rootView, i9) as TextView?
                                        if (tv_authorTag_reference_fragment != null) {
                                            val i11 = R.id.tv_floor_reference_fragment
                                            val tv_floor_reference_fragment: TextView? =
                                                ViewFinder.findChildViewById(rootView, i11) as TextView?
                                            if (tv_floor_reference_fragment != null) {
                                                val i12 = R.id.tv_include_prediction_reference_fragment
                                                val tv_include_prediction_reference_fragment: TextView? =
                                                    ViewFinder.findChildViewById(rootView, i12) as TextView?
                                                if (tv_include_prediction_reference_fragment != null) {
                                                    val i13 = R.id.tv_nickname_reference_fragment
                                                    val tv_nickname_reference_fragment: TextView? =
                                                        ViewFinder.findChildViewById(rootView, i13) as TextView?
                                                    if (tv_nickname_reference_fragment != null) {
                                                        val i14 = R.id.tv_post_time_reference_fragment
                                                        val tv_post_time_reference_fragment: TextView? =
                                                            ViewFinder.findChildViewById(rootView, i14) as TextView?
                                                        if (tv_post_time_reference_fragment != null) {
                                                            val i15 = R.id.webview_reference_fragment
                                                            val webview_reference_fragment: WebView? =
                                                                ViewFinder.findChildViewById(rootView, i15) as WebView?
                                                            if (webview_reference_fragment != null) {
                                                                // Reached only when all thirteen views exist; the
                                                                // root FrameLayout is passed as both the first and
                                                                // the second argument, and later gets its own click
                                                                // listener.
                                                                binding = ArticleDetailBinding2(
                                                                    frameLayout,
                                                                    frameLayout,
                                                                    imageview_avatar_reference_fragment,
                                                                    ll_reference_fragment,
                                                                    progressbar_reference_fragment,
                                                                    rl_close_reference_fragment,
                                                                    tv_authorTag_reference_fragment,
                                                                    tv_floor_reference_fragment,
                                                                    tv_include_prediction_reference_fragment,
                                                                    tv_nickname_reference_fragment,
                                                                    tv_post_time_reference_fragment,
                                                                    webview_reference_fragment
                                                                )
                                                            } else {
                                                                // Each else branch pairs with the lookup at the same
                                                                // depth; this innermost one reports the WebView id,
                                                                // and the outermost one below reports the avatar id.
                                                                throw NullPointerException(
                                                                    "Missing required view with ID: ".plus(
                                                                        rootView.getResources()
                                                                            .getResourceName(i15)
                                                                    )
                                                                )
                                                            }
                                                        } else {
                                                            throw NullPointerException(
                                                                "Missing required view with ID: ".plus(
                                                                    rootView.getResources()
                                                                        .getResourceName(i14)
                                                                )
                                                            )
                                                        }
                                                    } else {
                                                        throw NullPointerException(
                                                            "Missing required view with ID: ".plus(
                                                                rootView.getResources()
                                                                    .getResourceName(i13)
                                                            )
                                                        )
                                                    }
                                                } else {
                                                    throw NullPointerException(
                                                        "Missing required view with ID: ".plus(
                                                            rootView.getResources()
                                                                .getResourceName(i12)
                                                        )
                                                    )
                                                }
                                            } else {
                                                throw NullPointerException(
                                                    "Missing required view with ID: ".plus(
                                                        rootView.getResources()
                                                            .getResourceName(i11)
                                                    )
                                                )
                                            }
                                        } else {
                                            throw NullPointerException(
                                                "Missing required view with ID: ".plus(
                                                    rootView.getResources()
                                                        .getResourceName(i9)
                                                )
                                            )
                                        }
                                    } else {
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(
                                                rootView.getResources()
                                                    .getResourceName(i7)
                                            )
                                        )
                                    }
                                } else {
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(
                                            rootView.getResources().getResourceName(i6)
                                        )
                                    )
                                }
                            } else {
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        rootView.getResources().getResourceName(i5)
                                    )
                                )
                            }
                        } else {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    rootView.getResources().getResourceName(i4)
                                )
                            )
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                rootView.getResources().getResourceName(i3)
                            )
                        )
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            rootView.getResources().getResourceName(i2)
                        )
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        rootView.getResources().getResourceName(i10)
                    )
                )
            }
        }
        // The helper's context and the image bridge both need the activity, so without one the
        // view is returned with its click listeners but no WebView configuration.
        val detailActivity = this.articleDetailActivity
        if (detailActivity != null) {
            // Null on first creation and after onDestroyView, so each new WebView gets exactly one
            // helper, one bridge and one pair of clients.
            if (this.webViewHelper == null) {
                val webView = binding!!.webviewReferenceFragment
                val progressBar = binding!!.progressbarReferenceFragment
                val helper = ArticleWebViewHelper()
                val densityDpi = MainApplication.instance.getResources().getDisplayMetrics().densityDpi
                helper.context = detailActivity
                helper.webView = webView
                helper.listener = this.blockHandler
                helper.from = ArticleMapping.REFERENCE_DIALOG_FRAGMENT
                val settings = webView.settings
                settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
                // LOAD_CACHE_ELSE_NETWORK serves cached resources even when they have expired and
                // goes to the network only for what is not cached.
                settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                settings.setEnableSmoothTransition(true)
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.loadWithOverviewMode = true
                settings.allowFileAccess = true
                settings.loadsImagesAutomatically = true
                // Together with loadsImagesAutomatically above, images whose URLs use http or
                // https are not fetched, while images from other sources still load.
                settings.blockNetworkImage = true
                // Pick a fixed font size for very large or small system font scales
                val fontScale = FontUtils.getFontScale()
                // Examples: a scale of 1.5 gets text zoom 100 with default font size 20, 0.85 gets
                // zoom 100 with 16, and anything from 1.0 up to but not including 1.3, such as
                // 1.15, leaves the WebView's own text zoom and default font size untouched.
                if (fontScale >= 1.3f) {
                    settings.textZoom = 100
                    settings.defaultFontSize = 20
                } else if (fontScale < 1.0f) {
                    settings.textZoom = 100
                    settings.defaultFontSize = 16
                }
                // The name must match the one removed in onDestroyView; page JavaScript reaches
                // ImageBridge through it, which is why JavaScript is enabled above.
                webView.addJavascriptInterface(ImageBridge(helper, detailActivity), "imagelistener")
                // Both clients work through the same helper; only the view client receives the
                // progress bar.
                webView.webViewClient = ArticleWebViewClient(helper, progressBar)
                webView.webChromeClient = ArticleWebChromeClient(settings, helper)
                webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                webViewHelper = helper
            }
            // Runs on every pass that has an activity, outside the once-per-helper block, so even
            // a reused helper's WebView gets this minimum height.
            binding!!.webviewReferenceFragment.setMinimumHeight(DimensionUtils.dpToPx(50))
        }
        // The close row and the root frame get listeners with different second arguments; because
        // the inner linear layout also gets a click listener, which makes it clickable, taps on it
        // are consumed there and never reach the root frame's listener.
        this.binding!!.rlCloseReferenceFragment.setOnClickListener(ButtonClickListener(this, 0))
        this.binding!!.frameReferenceFragment.setOnClickListener(ButtonClickListener(this, 1))
        this.binding!!.llReferenceFragment.setOnClickListener(SearchClickListener(0))
        // Returns the binding's root, which is the inflated FrameLayout when the binding was built
        // above.
        return binding!!.root
    }

    /**
     * Clears both again when the fragment itself goes away; they are already null if onDestroyView
     * ran before this.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
        webViewHelper = null
    }
}
