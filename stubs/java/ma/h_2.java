// Stand-in for firebase-messaging's internal WithinAppServiceConnection / request deduplicator (b holds the pending requests): only the members the dispatchers call.
package ma;

import android.content.Context;
import android.content.Intent;

public class h_2 {
    public Object b = new n0.b_2();

    public static h_2 a(Context context, Intent intent) {
        return new h_2();
    }

    public w7.o_2 e(g_2 executor, i9.n_2 continuation) {
        return w7.o_2.forResult(null);
    }
}
