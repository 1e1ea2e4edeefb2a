// Stand-in for an unidentified image-request library singleton (not served here) whose network interceptor
// AppInitTask puts on an OkHttp client: it lets image responses be cached for a day.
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
