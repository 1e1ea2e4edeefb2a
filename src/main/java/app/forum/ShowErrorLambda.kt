/*
 * Posts a KillerDetail into medalRows, then sets the member view model's loaded to false.
 */
package app.forum

import tw.com.ixritix.forum.gson.KillerDetail

class ShowErrorLambda(private val viewModel: MemberViewModel, private val result: KillerDetail) {
    operator fun invoke() {
        viewModel.medalRows.postValue(result)
        viewModel.loaded.postValue(false)
    }
}
