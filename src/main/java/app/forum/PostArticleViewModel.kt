package app.forum

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.forum.data.UploadImageData
import repository.ArticleRepository
import kotlinx.coroutines.launch

/**
 * ViewModel for post article screen
 */
class PostArticleViewModel(
    val postArticleRepository: ArticleRepository
) : ViewModel() {

    // UI State
    val loading = MutableLiveData<Any>()
    val success = MutableLiveData<Any>()
    val error = MutableLiveData<Any>()
    val content = MutableLiveData<Any>()
    val message = MutableLiveData<Any>()

    /**
     * Upload segments whose HTML precedes the text in appendContent.
     */
    val contentSegments = ArrayList<UploadImageData>()
    var isSubmitting = false

    // Lifecycle
    override fun onCleared() {
        // Releases the held segments when the view model is cleared.
        contentSegments.clear()
    }

    // Helpers
    // Joins the segments' HTML and puts a line break before the text when any HTML is present
    fun appendContent(textContent: String): String {
        var contentHtml = ""
        contentSegments.forEach { contentHtml += it.html }
        // Example: segments "<p>a</p>" and "<p>b</p>" with "hi" give "<p>a</p><p>b</p><br>hi".
        if (contentHtml != "") contentHtml += "<br>"
        contentHtml += textContent
        return contentHtml
    }


    /**
     * Posts the content under the given subject
     */
    fun submitReply(subjectId: String, content: String, referenceArticleId: String) {

        // Any non-empty reference article id makes the reply anonymous.
        val isAnonymous = referenceArticleId.isNotEmpty()
        viewModelScope.launch {
            StartBackgroundTaskLambda(subjectId, content, referenceArticleId, this@PostArticleViewModel, isAnonymous).invoke()
        }
    }

    /**
     * Posts a new article with the given title and content on the board.
     */
    fun postArticle(allianceId: Int, title: String, content: String) {
        viewModelScope.launch {
            LoadInBackgroundLambda(this@PostArticleViewModel, allianceId, title, content).invoke()
        }
    }
}
