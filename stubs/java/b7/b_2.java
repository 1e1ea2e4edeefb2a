// Stand-in for Play services' DynamiteModule.VersionPolicy.IVersions (obfuscated b7.b_2): the
// local and the remote module version, as AppUtils' policy reads them.
package b7;

import android.content.Context;

public interface b_2 {
    int i(Context context, String moduleId);

    int k(Context context, String moduleId, boolean allowRemote);
}
