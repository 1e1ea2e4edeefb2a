// Stand-in for coil's RealMemoryCache value (obfuscated v3.k_2): the cached bitmap and whether it is sampled. Only the members the dispatchers call.
package v3;

import android.graphics.Bitmap;

public class k_2 {
    public final Bitmap bitmap;
    public final boolean isSampled;

    public k_2(Bitmap bitmap, boolean isSampled) { this.bitmap = bitmap; this.isSampled = isSampled; }
}
