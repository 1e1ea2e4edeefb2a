// Stand-in for an unidentified Facebook SDK interface (obfuscated f4.d_2) that AppUtils implements:
// the token-refresh info (grant type j, graph path d) and a Bundle callback w, as AppUtils overrides them.
package f4;

import android.os.Bundle;

public interface d_2 {
    String j();

    String d();

    void w(Bundle bundle);
}
