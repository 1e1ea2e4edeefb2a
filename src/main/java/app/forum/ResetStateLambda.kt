/*
 * Sets singleStats true and loaded false directly, on the main thread.
 */
package app.forum

internal inline fun MemberViewModel.resetStateLambda() {
    with(singleStats) {
        value = true
    }
    with(loaded) {
        value = false
    }
}
