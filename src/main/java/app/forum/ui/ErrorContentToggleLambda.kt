/*
 * Swaps a MemberDiscussionFragment2 between its error view and content; only the error branch
 * wires the retry and secondary buttons to ForumClickListener2 indices 0 and 1.
 */
package app.forum.ui

import extensions.hide
import extensions.show

fun MemberDiscussionFragment2.`toggleErrorContent`(isError: Boolean, f: MemberDiscussionFragment2) {
    if (isError) {
        f.bindingError.root.show()
        f.binding.rlContent.hide()
        f.bindingError.retryButton.setOnClickListener(
            ForumClickListener2(f, 0)
        )
        f.bindingError.secondaryButton.setOnClickListener(
            ForumClickListener2(f, 1)
        )
    }
    else {
        f.bindingError.root.hide()
        f.binding.rlContent.show()
    }
}
