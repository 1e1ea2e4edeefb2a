package app.forum

/**
 * The avatar upload's profile refresh: asks the server for the logged-in member again (isLogin) and
 * stores it, so the drawer shows the new picture. PlayerGridScrollListener is that task.
 */
typealias FetchProfileTask = PlayerGridScrollListener
