/*
 * Posts a fixed error code to loginState wrapped in FixedIntHolder.
 */
package app.forum

import app.gson.holder.FixedIntHolder

class PostNetworkError(
    private val viewModel: AuthViewModel
) {

    suspend fun run() {
        viewModel.loginState.postValue(FixedIntHolder(90003002))
    }
}
