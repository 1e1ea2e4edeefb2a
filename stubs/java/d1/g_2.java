// Stand-in for androidx.core's ContextCompat (obfuscated d1.g_2): a() = getMainExecutor. Only the members the dispatchers call.
package d1;

import android.content.Context;
import java.util.concurrent.Executor;

public final class g_2 {
    private g_2() {}

    public static Executor a(Context context) { return androidx.core.content.ContextCompat.getMainExecutor(context); }
}
