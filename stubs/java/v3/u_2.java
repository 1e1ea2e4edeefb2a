// Stand-in for coil's StrongMemoryCache (obfuscated v3.u_2): b() stores a bitmap with its size. Only the members the dispatchers call.
package v3;

import android.graphics.Bitmap;
import coil.memory.MemoryCache;
import java.util.LinkedHashMap;
import java.util.Map;

public class u_2 {
    public final Map<MemoryCache.Key, k_2> entries = new LinkedHashMap<>();

    public void b(MemoryCache.Key key, Bitmap bitmap, boolean isSampled, int size) {
        entries.put(key, new k_2(bitmap, isSampled));
    }
}
