/*
 * Runs TokenSyncTask for the given id on the IO dispatcher and, if it throws any Exception,
 * switches to the main thread to run ResetLoadingStateTask on the same MemberViewModel.
 */
package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataLoadJob(
    private val dataSource: MemberViewModel,
    private val id: String
) {
    suspend fun run() {
        try {
            withContext(Dispatchers.IO) {
                val task = TokenSyncTask(dataSource, id)
                task.run()
            }
        } catch (e: Exception) {
            // 錯誤處理，返回主執行緒更新 UI 狀態
            withContext(Dispatchers.Main) {
                val task = ResetLoadingStateTask(dataSource)
                task.run()
            }
        }
    }
}
