/*
 * Runs a Coil image request with the application-wide image loader and saves the result on the
 * activity. execute suspends until the request completes, and the call throws if
 * MainApplication.instance is null.
 */
package app.async

import coil.Coil
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import tw.com.ixritix.forum.MainApplication
import tw.com.ixritix.forum.activity.ShowWebImageActivity

final class WebImageLoader(
    private val webImageActivity: ShowWebImageActivity,
    private val source: ImageRequest
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val application = MainApplication.instance!!
        webImageActivity.imageResult = Coil.imageLoader(application).execute(source)
    }
}
