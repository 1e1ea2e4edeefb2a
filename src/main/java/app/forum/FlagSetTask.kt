/*
 * Marks comments as loaded by setting the commentsLoaded value to true.
 */
package app.forum

internal fun flagSetTask(controller: ForumViewModel2) {
    controller.commentsLoaded.value = true
}
