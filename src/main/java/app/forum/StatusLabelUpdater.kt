/*
 * Sets bindState to the response description when its type is 2, and to "default" otherwise.
 */
package app.forum

import tw.com.ixritix.forum.gson.BaseResponse

class StatusLabelUpdater(val viewModel: AuthViewModel, val result: BaseResponse) { suspend fun run() { viewModel.bindState.setValue(if (result.getType() == 2) result.getDescription() else "default") } }
