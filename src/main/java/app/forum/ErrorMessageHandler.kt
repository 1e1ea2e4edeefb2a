/*
 * Maps an error code to a message or refresh state posted on the controller's LiveData, or to a
 * reload. Codes not listed do nothing.
 */
package app.forum

class ErrorMessageHandler(val code: Int, val controller: ForumViewModel2) {
    suspend fun run() {
        when (code) {
            // Three codes share this prompt.
            90001004, 90001010, 90001017 -> controller.errorMessage.postValue("請先登入")
            90001005 -> controller.errorMessage.postValue("推文發生錯誤")
            90001009 -> controller.loadInitialData()
            90001011 -> controller.errorMessage.postValue("檢舉發生錯誤")
            90001015 -> controller.refreshState.postValue("無法連線\\n請檢查網路或稍後再試")
            // This is the only code that posts to both fields.
            90001018 -> { controller.errorMessage.postValue("設定失敗"); controller.refreshState.postValue("無法連線\\n請檢查網路或稍後再試") }
        }
    }
}
