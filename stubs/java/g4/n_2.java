// Stand-in for library-internal static helpers (A = default capture bundle, c = build a URI from path segments): only the members the dispatchers call.
package g4;

import android.net.Uri;

public final class n_2 {
    private n_2() {
    }

    public static Object A() {
        return null;
    }

    public static Uri c(Uri base, String[] pathSegments) {
        Uri.Builder builder = base.buildUpon();
        for (String segment : pathSegments) builder.appendEncodedPath(segment);
        return builder.build();
    }
}
