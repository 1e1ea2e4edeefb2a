/*
 * Posts the follow-check item to passwordState; postValue works from any thread.
 */
package app.forum

import tw.com.ixritix.forum.gson.FollowCheckResponse

suspend fun postItemSuspend(viewModel: AuthViewModel, item: FollowCheckResponse) {
    viewModel.passwordState.postValue(item)
}
