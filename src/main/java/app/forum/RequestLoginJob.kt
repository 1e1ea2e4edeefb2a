/*
 * Logs in through the repository, then on the main thread runs PostResultLambda for a clean
 * article, or EnableFlagTask22 when the article has an error or the response failed.
 */
package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun requestLoginJob (viewModel: ForumViewModel2, account: String, password: String) {
    viewModel.repository.loginAndRetrieveSession (account, password).let {

        if (it.isSuccessful) {
            // A successful response without a body returns without running either task.
            val article = it.body () ?: return
            if (article.error != null) {
                withContext (Dispatchers.Main) {
                    EnableFlagTask22 (viewModel).run ()
                }

                return@let
            }

            withContext (Dispatchers.Main) {
                PostResultLambda (viewModel, article) (this)
            }

            return@let
        }

        withContext (Dispatchers.Main) {
            EnableFlagTask22 (viewModel).run ()
        }
    }
}
