// Stand-in for an internal holder of the context whose cache directory the HTTP client uses: only the members the dispatchers call.
package n3;

import android.content.Context;

public class CacheHolder {
    public final Context context;

    public CacheHolder(Context context) {
        this.context = context;
    }
}
