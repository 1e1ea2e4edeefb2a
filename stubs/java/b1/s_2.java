// Stand-in for androidx.core's ContentInfoCompat API-31 helpers (obfuscated b1.s_2): e = new builder,
// j = setFlags, k = setLinkUri, l = setExtras. Only the members the dispatchers call.
package b1;

import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.content.ClipData;

public final class s_2 {
    private s_2() {}

    public static ContentInfo.Builder e(ClipData clip, int source) { return new ContentInfo.Builder(clip, source); }

    public static void j(ContentInfo.Builder builder, int flags) { builder.setFlags(flags); }

    public static void k(ContentInfo.Builder builder, Uri uri) { builder.setLinkUri(uri); }

    public static void l(ContentInfo.Builder builder, Bundle extras) { builder.setExtras(extras); }
}
