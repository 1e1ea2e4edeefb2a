package app.forum.data

import enums.RowType
import tw.com.ixritix.forum.gson.PostDetail

data class MemberPost(
    val rowType: RowType,
    var isRead: Boolean,
    var isNowClicked: Boolean,
    val gson: PostDetail
) {
    /**
     * Starts with isNowClicked set to false.
     */
    constructor(rowType: RowType, isRead: Boolean, gson: PostDetail) : this(rowType, isRead, false, gson)

    /** The click handler's setters (the JVM names of the property setters are taken). */
    @JvmName("markNowClicked")
    fun setNowClicked(value: Boolean) {
        isNowClicked = value
    }

    @JvmName("markRead")
    fun setRead(value: Boolean) {
        isRead = value
    }
}
