// Stand-in for androidx.core's ContentInfoCompat compat wrapper (obfuscated ee.a_2): holds the platform ContentInfo.
package ee;

import android.view.ContentInfo;

public class a_2 {
    public final ContentInfo info;

    public a_2(ContentInfo info) { this.info = info; }
}
