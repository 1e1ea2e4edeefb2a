/*
 * Creates view models that share one ForumRepository, choosing the type by factoryType. A
 * factoryType of 0 yields ForumViewModel2, and any other value yields ArticleListViewModel. When
 * the requested class cannot be assigned from the chosen type, the factory throws
 * IllegalArgumentException instead of building anything.
 */
package app.forum

import androidx.lifecycle.ViewModel
import androidx.lifecycle.t0_2
import repository.ForumRepository

class ForumViewModelFactory(
    val forumRepository: ForumRepository,
    val factoryType: Int
) : t0_2() {

    override fun d(modelClass: Class<*>): ViewModel {
        return when (factoryType) {
            0 -> {
                if (modelClass.isAssignableFrom(ForumViewModel2::class.java)) {
                    ForumViewModel2(forumRepository)
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }

            1 -> {
                if (modelClass.isAssignableFrom(ArticleListViewModel::class.java)) {
                    ArticleListViewModel(forumRepository)
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }

            else -> {
                // This branch repeats branch 1, so a factoryType of 5 with
                // ArticleListViewModel::class.java still returns a new ArticleListViewModel.
                if (modelClass.isAssignableFrom(ArticleListViewModel::class.java)) {
                    ArticleListViewModel(forumRepository)
                } else {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
            }
        }
    }
}
