// Stand-in for Remote Config's ConfigFetchHandler (g is its metadata client): only the members the dispatchers call.
package db;

import android.content.SharedPreferences;

public class g_2 {
    public static final class Metadata {
        public final Object b = new Object();
        public SharedPreferences a;
    }

    public Metadata g = new Metadata();
}
