/*
 * Signs a member in through the repository and reports on the main thread. An error body gets
 * onSignInFailed, a clean body gets onLoginSuccess, and an unsuccessful HTTP response gets
 * onSignInComplete.
 */
package app.forum

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun userSignInTask(host: MemberViewModel, userName: String, loginType: Int, password: String, deviceId: String){
    val  data =  host.memberRepository.fetchRecords( userName, loginType, password, deviceId )
    if (data.isSuccessful) {
        val recordData = data.body()
        // A successful response with no body returns without any callback.
        recordData ?: return
        if (recordData.error != null) {
            withContext(Dispatchers.Main) {
                host.onSignInFailed()
            }
        } else {
                withContext(Dispatchers.Main) {
                    host.onLoginSuccess(recordData)
                }
            }
    } else {
        withContext(Dispatchers.Main) {
            host.onSignInComplete()
        }
    }
}
