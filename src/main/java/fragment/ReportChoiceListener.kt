package fragment

import android.content.DialogInterface
import app.forum.ui.ArticleDetailFragment

/**
 * The report dialog's buttons: choice 0 reports the article, choice 1 reports it and also puts
 * its author on the blacklist.
 */
class ReportChoiceListener(
    private val fragment: ArticleDetailFragment,
    private val articleId: String,
    private val choice: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val viewModel = fragment.articleDetailViewModel
        viewModel.reportArticle(articleId, "")
        if (choice == 1) {
            val floor = viewModel.items.firstOrNull { it.articleId == articleId } ?: return
            fragment.updateBlacklist(floor.userId, floor.nickname, true)
        }
    }
}
