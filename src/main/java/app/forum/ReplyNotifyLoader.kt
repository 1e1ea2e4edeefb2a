/*
 * Fetches front-page posts for the notification view model and passes a successful response, with
 * a result holder, to replyHandlerTask on the Default dispatcher.
 */
package app.forum

import app.forum.data.NotificationListData
import network.ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class ReplyNotifyLoader(private val viewModel: NotificationViewModel2) {


    suspend operator fun invoke(){

        val resultList = Ref.ObjectRef<NotificationListData>()
        try {
            // Starts empty, so the holder has a value before any response.
            resultList.element = NotificationListData(ArrayList())

                val response = viewModel.repository.run { ApiProvider.getService().getFrontPagePosts() }
                if (response.isSuccessful){
                    withContext(Dispatchers.Default) {
                        replyHandlerTask(response,viewModel, resultList) }
                }
        }catch (e: Exception){
            // Any thrown exception becomes this message; an unsuccessful response posts nothing.
            viewModel.errorLive.postValue("取得回文通知失敗")
            e.printStackTrace()
        }
    }

}
