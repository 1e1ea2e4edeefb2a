/*
 * Asks the view model's forum repository to mark the subject read; a null subjectId or any thrown
 * Exception is printed and swallowed.
 */
package app.forum

import model.ArticleItem

class SubjectActionJob(
    private val viewModel: ArticleListViewModel, private val subject: ArticleItem
) {
    suspend fun run() {
        try {
            val repository = viewModel.forumRepository
            repository.markSubjectRead(subject.subjectId!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
