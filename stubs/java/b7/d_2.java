// Stand-in for Play services' DynamiteModule.VersionPolicy (obfuscated b7.d_2) that AppUtils
// implements: only the member AppUtils overrides.
package b7;

import android.content.Context;

public interface d_2 {
    c_2 h(Context context, String moduleId, b_2 versions);
}
