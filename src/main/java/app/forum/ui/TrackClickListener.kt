/*
 * Sends a click-tracking event through AppServiceHub, with its category and tab label chosen by
 * mode: 0 reads a ForumPage, and any other value reads a MemberRecordsPageEnum.
 */
package app.forum.ui

import android.view.View
import app.bridge.AppServiceHub
import app.forum.model.ForumPage
import de.MemberRecordsPageEnum
import kotlin.jvm.internal.Ref

/**
 * 統一追蹤點擊事件的監聽器
 */
internal class TrackClickListener(
    private val pageRef: Ref.ObjectRef<*>,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The element is read at click time, so the event names the page that is current
                // when clicked; an element of the other type throws ClassCastException.
                val page = pageRef.element as ForumPage
                AppServiceHub.getInstance().postDelayedCallback(
                    "visitMember_forum",
                    "click_${ForumPage.getProfileTabKey(page)}"
                )
            }
            else -> {
                val page = pageRef.element as MemberRecordsPageEnum
                AppServiceHub.getInstance().postDelayedCallback(
                    "visitMember_records",
                    "click_${AppServiceHub.pageTabName(page)}"
                )
            }
        }
    }
}
