package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import search.SearchSection

/** 取會員搜尋資料清單 task */
internal class LoadPageTask(
    private val owner: PlayerSearchViewModel,
    private val searchType: SearchSection,
    private val page: Int,
    private val memberId: String,
) {
    /**
     * Items are built on the IO dispatcher. Any exception is printed, then the same page is
     * relaunched with true and no data.
     */
    suspend fun run() {
        try {
            withContext(Dispatchers.IO) {
                owner.buildUserItems(searchType, page, memberId)
            }
        } catch (e: Exception) {
            e.message.also { print(it) }
            owner.launchLoad(true, null, searchType, page, memberId)
        }
    }
}
