// Stand-in for androidx.core's ContentInfoCompat.BuilderCompat (obfuscated p1.e_2): a = setExtras,
// o = setLinkUri, p = setFlags, build. Only the members the dispatchers call.
package p1;

import android.net.Uri;
import android.os.Bundle;

public interface e_2 {
    void a(Bundle extras);

    void o(Uri linkUri);

    void p(int flags);

    h_2 build();
}
