// Stand-in (not served) for a library's singleton, not the app's code: by its use ProgressManager's (me.jessyan.progressmanager):
// AppInitTask adds its interceptor to a new OkHttp client as a network interceptor, which is that library's
// getInstance().with(builder) inlined; the first commit's image viewer takes its ProgressInfo, and no other line of the first
// commit puts its interceptor on a client. The interceptor here only lets image responses be cached for a day.
package app.image;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ImageRequestCache {
    private static final ImageRequestCache INSTANCE = new ImageRequestCache();

    public final Interceptor interceptor = chain -> {
        Response response = chain.proceed(chain.request());
        String type = response.header("Content-Type", "");
        if (type != null && type.startsWith("image/")) {
            return response.newBuilder().header("Cache-Control", "public, max-age=86400").removeHeader("Pragma").build();
        }
        return response;
    };

    private ImageRequestCache() {}

    public static ImageRequestCache getInstance() {
        return INSTANCE;
    }
}
