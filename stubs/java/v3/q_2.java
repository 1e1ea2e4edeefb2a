// Stand-in for coil's WeakMemoryCache (obfuscated v3.q_2): a = trim, e = get, q = set. Only the members the dispatchers call.
package v3;

import android.graphics.Bitmap;
import coil.memory.MemoryCache;

public interface q_2 {
    void a(int level);

    k_2 e(MemoryCache.Key key);

    void q(MemoryCache.Key key, Bitmap bitmap, boolean isSampled);
}
