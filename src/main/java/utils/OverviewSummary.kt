package utils

import android.content.Context

/**
 * The summary line over a member's discussion overview: how many members trace (follow) this
 * member's posts, worded for one's own page or another member's.
 */
fun convertOverviewSummaryText(context: Context, tracingCount: Int, isOwnProfile: Boolean): String =
    if (isOwnProfile) "追蹤我的會員：$tracingCount 人" else "追蹤此會員：$tracingCount 人"
