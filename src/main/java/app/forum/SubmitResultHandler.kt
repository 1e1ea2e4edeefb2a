package app.forum

import app.bridge.AppServiceHub
import network.ApiProvider
import de.MemberRecordsPageEnum
import tw.com.ixritix.forum.gson.ArticleAnnotations
import tw.com.ixritix.forum.gson.GameListWithNotes

/** 依頁面類型取得資料並交由 owner 處理的 Handler */
internal class SubmitResultHandler(
    private val owner: MemberViewModel,
    private val type: MemberRecordsPageEnum,
    private val userId: String,
) {
    suspend fun handle() {
        // MEDALKILLER pages query by medalId. Every other page type uses singleId.
        val game = if (type == MemberRecordsPageEnum.MEDALKILLER) owner.medalId else owner.singleId
        val sportId = owner.sportId
        val pagePath = AppServiceHub.pageQualificationName(type)
        val response = if (type == MemberRecordsPageEnum.MEDALKILLER) {
            ApiProvider.getService().getPageRecordsAnnouncement(userId, pagePath, sportId, game)
        } else {
            ApiProvider.getService().getPageRecords(userId, pagePath, sportId, game)
        }
        if (!response.isSuccessful) return
        // The expected body class depends on the page type. A null body or one of the other class
        // ends the call silently.
        val result = if (type == MemberRecordsPageEnum.MEDALKILLER) {
            response.body() as? tw.com.ixritix.forum.gson.GameListWithNotes
        } else {
            response.body() as? ArticleAnnotations
        } ?: return

        // Non-null data calls loadKillers with true and no result. Otherwise the parsed result is
        // passed with false.
        if (result.error != null) {
            owner.handleGameList(true, null, type)
        } else {
            owner.handleGameList(false, result, type)
        }
    }
}
