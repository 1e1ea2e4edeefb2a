/*
 * Deletes the stored entries for one fixed forum id through the database DAO.
 */
package app.forum

import tw.com.ixritix.forum.database.AppDatabase

fun DeleteForumEntry(viewModel: ArticleListViewModel) {
    (viewModel.forumRepository.database as AppDatabase).dao().deleteByForumId(3)
}
