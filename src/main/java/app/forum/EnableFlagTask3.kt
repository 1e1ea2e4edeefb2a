/*
 * Marks comments as loaded by setting host.commentsLoaded to true.
 */
package app.forum

suspend fun enableFlagTask3(host: ForumViewModel2) {
    host.commentsLoaded.setValue( /* value = */ true)
}
