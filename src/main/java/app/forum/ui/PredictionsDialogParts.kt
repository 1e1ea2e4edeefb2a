package app.forum.ui

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.forum.ForumViewModel2
import kotlinx.coroutines.CoroutineScope
import notice.NoticeBar
import tw.com.ixritix.forum.gson.PredictionResponse
import ui.binding.AllianceTabBinding
import ui.binding.GalleryPageBinding
import kotlin.coroutines.Continuation

// The predictions dialog (ArticlePredictionsFragment) and its helpers name its views, state and steps
// in several ways; these join the names to the one binding, fragment and view model.

/** The dialog's state observers take the dialog itself. */
typealias ArticleFragment = ArticlePredictionsFragment

// fragment_article_predictions, as bound by ArticlePredictionsFragment.onCreateView (GalleryPageBinding variant 1).
internal val GalleryPageBinding?.rootFrame: View get() = this!!.firstContainer
internal val GalleryPageBinding?.contentContainer: View get() = this!!.firstContainer
internal val GalleryPageBinding?.frameTwo: View get() = this!!.secondContainer
internal val GalleryPageBinding?.contentOne: AllianceTabBinding get() = this!!.firstItem as AllianceTabBinding
internal val GalleryPageBinding?.contentTwo: AllianceTabBinding get() = this!!.secondItem as AllianceTabBinding
internal val GalleryPageBinding?.progressbar: ProgressBar get() = this!!.progressBar
internal val GalleryPageBinding?.containerOne: RelativeLayout get() = this!!.firstRelativeLayout
internal val GalleryPageBinding?.containerTwo: RelativeLayout get() = this!!.secondRelativeLayout
internal val GalleryPageBinding?.rlMain: RelativeLayout get() = this!!.secondRelativeLayout
internal val GalleryPageBinding?.recyclerView: RecyclerView get() = this!!.otherView as RecyclerView
internal val GalleryPageBinding?.recyclerList: RecyclerView get() = this!!.otherView as RecyclerView
internal val GalleryPageBinding?.titleText: TextView get() = this!!.firstTextView
internal val GalleryPageBinding?.tvGoWebSeePrediction: TextView get() = this!!.secondTextView
/** On a failed load the "see on the web" link is the way on. */
internal val GalleryPageBinding?.retryView: TextView get() = this!!.secondTextView

/** The failure snackbar the dialog keeps. */
internal var ArticlePredictionsFragment.imageLoader: NoticeBar?
    get() = noticeBar
    set(value) {
        noticeBar = value
    }

internal val ArticlePredictionsFragment.viewModel: ForumViewModel2 get() = getViewModel()

/** The predictions of the article as the view model holds them. */
internal val ForumViewModel2.gsonForumArticlePredictions: PredictionResponse get() = predictionResponse!!

// The dialog's steps as the coroutine blocks and calls that start them.
internal fun DialogLayoutCoroutine(
    owner: ArticlePredictionsFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
): suspend CoroutineScope.() -> Unit = { DialogLayoutCoroutine(owner).run() }

internal fun RecyclerSetupCoroutine(
    fragment: ArticlePredictionsFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
): suspend CoroutineScope.() -> Unit = { setupRecyclerView(fragment) }

internal fun BindPredictionsCoroutine(owner: ArticlePredictionsFragment, items: ArrayList<Any>): () -> RecyclerView =
    { bindPredictionsCoroutine(owner, items) }

@Suppress("UNCHECKED_CAST")
internal fun LoadingDelayLambda(host: ArticlePredictionsFragment, items: ArrayList<*>): suspend CoroutineScope.() -> Unit =
    { LoadingDelayLambda(host, items as ArrayList<Any>)() }

internal fun BlockContentLoader(
    self: ArticlePredictionsFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    predictionResponse: PredictionResponse?
): suspend CoroutineScope.() -> Unit = { BlockContentLoader(self, predictionResponse) }

/** A failed load: the no-connection snackbar with the link to the web page. */
internal fun LoadingIndicatorUpdate(fragment: ArticlePredictionsFragment): suspend CoroutineScope.() -> Unit =
    { NoConnectionSnackbarLambda(fragment).run() }
