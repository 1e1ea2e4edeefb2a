/*
 * Replaces targetList's contents with the response's threads converted by toThreadData, leaving it
 * untouched when the list is null or empty; exceptions are printed, not rethrown.
 */
package app.forum

import app.forum.data.NotificationData
import tw.com.ixritix.forum.gson.ThreadListResponse

class NotificationListCopyJob(
    private val response: ThreadListResponse,
    private val targetList: ArrayList<NotificationData>  // 目標資料列表
) {

    fun run() {
        try {
            response.let { night ->
                night.list?.let { feed ->
                    if (feed.size > 0) {
                        // 清空目標列表，為處理後的資料做準備
                        targetList.clear()

                        // 將網路資料轉換並加入到目標列表
                        for (bucket in feed) {
                            targetList.add(bucket.toThreadData())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // 錯誤處理
            e.printStackTrace()
        }
    }
}
