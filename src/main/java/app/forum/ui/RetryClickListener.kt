package app.forum.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import app.forum.loadForumPage
import kotlinx.coroutines.launch
import util.ViewUtils

/**
 * The predictions dialog's retry after a failed load (NoConnectionSnackbarLambda wires it, kind 2): the retry
 * view hides and the article's predictions are requested again.
 */
internal class RetryClickListener(
    private val fragment: ArticlePredictionsFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        ViewUtils.hide(view)
        val viewModel = fragment.getViewModel()
        viewModel.viewModelScope.launch { loadForumPage(viewModel, fragment.subjectId) }
    }
}
