/*
 * Holds the forum screen's paging fields and many LiveData channels, and starts each load or
 * action as a coroutine in viewModelScope, so the work ends when the view model is cleared. Each
 * public method hands the view model itself to a helper object or function. That helper does the
 * work and writes results back into these fields and LiveData. The screen therefore observes the
 * LiveData instead of reading return values.
 */
package app.forum

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.bridge.WebNavigator
import app.event.ActionEvent
import repository.ForumRepository
import tw.com.ixritix.forum.gson.PredictionResponse
import network.ApiProvider
import java.util.ArrayList
import article.ArticleData

/** The payload of the view model's LiveData: a flag, a count, a text or a response, by field. */
typealias ErrorState = Any?

class ForumViewModel2(val repository: ForumRepository) : ViewModel() {

    // These are written by the helpers. postValue lets them publish from background dispatchers,
    // and several posts made before the main thread runs deliver only the last value.
    val loadingState = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String?>()
    val refreshState = MutableLiveData<ErrorState>()
    val emptyState = MutableLiveData<ErrorState>()
    val loadFinished = MutableLiveData<ErrorState>()
    val replyState = MutableLiveData<ErrorState>()
    val likeState = MutableLiveData<ErrorState>()
    val favoriteState = MutableLiveData<ErrorState>()
    val followState = MutableLiveData<ErrorState>()
    val reportState = MutableLiveData<ErrorState>()
    val deleteState = MutableLiveData<ErrorState>()
    val pinState = MutableLiveData<ErrorState>()
    val postList = MutableLiveData<ArrayList<Any>>()
    val userProfile = MutableLiveData<PredictionResponse?>()
    val commentsLoaded = MutableLiveData<Boolean>()
    val blockState = MutableLiveData<ErrorState>()
    val uploadState = MutableLiveData<ErrorState>()
    val shareState = MutableLiveData<ErrorState>()


    var items = ArrayList<ArticleData>()
    var predictionResponse: PredictionResponse? = null

    // Paging starts at page 1 while offset starts at 0; reloadPage sets offset back to 0.
    var pageNumber     = 1
    var keyword        = ""
    var subjectId      = ""
    var sortMode       = 0
    var lastPage       = 0
    var isLoading      = false
    var isRefreshing   = false
    var offset         = 0
    var loadedCount    = 0
    var selectedTab = 0

    var hasMore        = false

    /** The article's link from the page response, for sharing. */
    var articleUrl: String? = null
    /** Whether push notifications for this article are on (the page response's isOpenReplyNotify). */
    var notificationEnabled = false


    // Called on the view model by its helpers (vm.reloadPage(code), vm.postEvent(event), ...).
        fun checkFollowStatus(subjectId: String?): Boolean {
            // True only when a user is logged in and the service's isDuplicateCode accepts the id;
            // when no user is logged in, the check stops early and the service is never called.
            if (WebNavigator.getInstance().isLoggedIn() && ApiProvider.getService().isDuplicateCode(subjectId)) {

                return true

            }else return false

        }
        /**
         * 重置分頁參數，並在主執行緒執行後續處理。
         */
        fun reloadPage(toSafeIndex: Int) {
            val viewModel = this
            viewModel.offset = 0
            // Dispatchers.Main posts the handler instead of running it inline, so when called on
            // the main thread the flag resets below happen before ErrorMessageHandler runs.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                ErrorMessageHandler(toSafeIndex, viewModel).run()
            }

        viewModel.isLoading    = false
        viewModel.isRefreshing = false


    }


        fun postEvent(event: ActionEvent) {
            val viewModel = this
            // No dispatcher is given, so this uses viewModelScope's default main dispatcher.
            viewModel.viewModelScope.launch{
                RetryLoopLambda(viewModel, event)()
            }

        }



    fun loadSubjectPage(
        pageNumber :Int , subjectid :String
    ) {
        viewModelScope.launch {
            refreshSuspend(this@ForumViewModel2, subjectid, pageNumber)
        }
    }

    fun updateArticleStatus(articleid: String, api: Boolean) {
        // The IO dispatcher keeps whatever FetchResponseCoroutine does off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            FetchResponseCoroutine(this@ForumViewModel2, articleid, api)
        }
    }

    /** The quoted floor (getQuoteArticle) into pinState; a failure sets deleteState. */
    fun loadSubtypeOrFallback(subjectId: String, articleId: String) {
        viewModelScope.launch {
            LoadWithFallbackLambda(this@ForumViewModel2, subjectId, articleId).invoke()
        }
    }

    fun reportArticle(articleid: String, reason: String) {
        viewModelScope.launch {
            IoLoadCoroutine(this@ForumViewModel2,
               articleid,
               reason
            )
        }
    }


    fun loadInitialData() {
        viewModelScope.launch {
            PageCountUpdater(this@ForumViewModel2).run()
        }
    }
    fun loadUserPosts(user: Int ,userid: String) {
        viewModelScope.launch {
            errorReportTask(this@ForumViewModel2, userid, user)
        }
    }

}
