// Stand-in for an internal HTTP-cache factory (l = the app's OkHttp disk cache): only the members the dispatchers call.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import java.io.File;
import okhttp3.Cache;

public final class i3_2 {
    private i3_2() {
    }

    public static Cache l(Context context) {
        return new Cache(new File(context.getCacheDir(), "http_cache"), 10L * 1024 * 1024);
    }
}
