package app.forum.ui

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.forum.LoadKeywordLambda
import kotlinx.coroutines.launch

/**
 * The floor list's push and include-prediction taps (ArticleDetailAdapter's mOnPushClickListener and
 * mOnIncludePredictionClickListener), acting for the page fragment.
 */
class KillerPresenter(val fragment: ArticleDetailFragment) {

    /** Pushes the article: the view model's push call (LoadKeywordLambda) for this subject. */
    fun doFollowUser() {
        val viewModel = fragment.articleDetailViewModel
        val subjectId = fragment.subjectId!!
        viewModel.viewModelScope.launch { LoadKeywordLambda(viewModel, subjectId).invoke() }
    }

    /** Opens the article's predictions dialog. */
    fun doShowPrediction() {
        fragment.lifecycleScope.launch { showPrediction(fragment) }
    }
}
