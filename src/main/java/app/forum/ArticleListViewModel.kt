package app.forum

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.TaggedHolder
import repository.ForumRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.gson.PostSummaryResponse

/**
 * ViewModel backing the paged article list.
 */
class ArticleListViewModel(
    val forumRepository: ForumRepository
) : ViewModel() {

    var articles: ArrayList<Any>? = null
    val loadingLiveData = MutableLiveData<Any?>()
    val errorLiveData = MutableLiveData<Any?>()
    val messageLiveData = MutableLiveData<Any?>()
    val articlesLiveData = MutableLiveData<Any?>()
    var hasMoreArticles = false
    var currentPage = 0
    var pageSize = 0
    var totalPages = 0

    init {
        // Start the stored next-page index from zero
        TaggedHolder.getInstance().putPref(0, "article_list_next_page")
    }

    /**
     * Only the article list reference is dropped; the LiveData fields keep their last values.
     */
    override fun onCleared() {
        articles = null
    }

    /**
     * Each call launches an independent coroutine, so repeated calls can overlap.
     */
    fun loadArticles() {
        viewModelScope.launch {
            DelayedRefreshTask2(this@ArticleListViewModel).run()
        }
    }

    /**
     * Concurrent calls for different pages are not serialized here.
     */
    fun loadPage(page: Int) {
        viewModelScope.launch {
            ResetCountTask(this@ArticleListViewModel, page).run()
        }
    }

    /** Drops the old read marks (DeleteForumEntry); Room needs a background thread. */
    fun deleteOldForumEntries() {
        viewModelScope.launch(Dispatchers.IO) {
            DeleteForumEntry(this@ArticleListViewModel)
        }
    }

    /** Appends a received page to the list (LoadNextPageTask). */
    suspend fun loadNextPage(response: PostSummaryResponse) {
        LoadNextPageTask(this, response).run()
    }

    /** The first page came back empty: reports code 90001014 (DispatchErrorCodeLambda). */
    fun dispatchErrorCode() {
        viewModelScope.launch(block = DispatchErrorCodeLambda(this))
    }

    /** A later page came back empty: hides the loading footer (SetFlagFalseLambda). */
    fun setFlagFalse() {
        viewModelScope.launch(block = SetFlagFalseLambda(this))
    }
}
