package app.forum

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.TaggedHolder
import repository.ForumRepository
import kotlinx.coroutines.launch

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
            DelayedRefreshTask2(this@ArticleListViewModel).invoke()
        }
    }

    /**
     * Concurrent calls for different pages are not serialized here.
     */
    fun loadPage(page: Int) {
        viewModelScope.launch {
            ResetCountTask(this@ArticleListViewModel, page).invoke()
        }
    }
}
