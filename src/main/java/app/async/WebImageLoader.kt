package app.async

import kotlinx.coroutines.CoroutineScope
import tw.com.ixritix.forum.MainApplication
import tw.com.ixritix.forum.activity.ShowWebImageActivity

final class WebImageLoader(
    private val webImageActivity: ShowWebImageActivity,
    private val source: x3.i_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Throws if the application instance has not been set yet.
        val application = MainApplication.instance!!
        // Result is kept on the activity for later use.
        webImageActivity.imageResult = n3.a_2.a(application).b(source)
    }
}
