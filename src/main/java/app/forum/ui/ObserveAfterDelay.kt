/*
 * After a 500 ms wait, renders each emptyState change while the fragment's view lives.
 */
package app.forum.ui

import app.forum.ForumViewModel2

suspend fun ArticleDetailFragment.`observeAfterDelay`(vm: ForumViewModel2, fragment: ArticleDetailFragment) {
    kotlinx.coroutines.delay(500)
    vm.emptyState.observe(fragment.viewLifecycleOwner) { isEmpty ->
        fragment.renderEmptyState(isEmpty)
    }
}
