/*
 * Loads the default user data and reports it through ContactViewModel's LiveData: a non-null body
 * is posted to loading, while an HTTP failure or a thrown request posts error code 90002002. The
 * class is a suspend function type taking a CoroutineScope, so it can be passed wherever such a
 * block is expected; the scope itself goes unused.
 */
package app.forum

import kotlinx.coroutines.CoroutineScope
import network.ApiProvider
import retrofit2.Response
import tw.com.ixritix.forum.gson.AccountInfo

class FetchResponseLambda(private val owner: ContactViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A thrown request is logged and reported with the same code as an HTTP failure.
        val response = try {
            val response:Response<AccountInfo> = ApiProvider.getService().getDefaultUserData()
            response
        } catch (e: Exception) {
            e.printStackTrace()
            owner.error.postValue(90002002)
            return
        }
        try {
            if (response.isSuccessful) {
                val info = response.body()
                // A successful response with a null body posts nothing to either LiveData.
                if (info != null) {
                    if (response.body() == null) {
                        owner.error.postValue(90002002)
                    } else {
                        owner.loading.postValue(info)
                    }
                }
            } else {
                owner.error.postValue(90002002)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
