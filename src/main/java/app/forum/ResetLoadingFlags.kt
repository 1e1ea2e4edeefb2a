/*
 * Posts true to rows and false to loaded; postValue works from any thread.
 */
package app.forum

fun ResetLoadingFlags(viewModel: MemberViewModel) {
    viewModel.rows.postValue(true)
    viewModel.loaded.postValue(false)
}
