// Stand-in for androidx.core's ViewCompat (obfuscated p1.c0_2): b() = getFitsSystemWindows. Only the members the dispatchers call.
package p1;

import android.view.View;

public final class c0_2 {
    private c0_2() {}

    public static boolean b(View view) { return view.getFitsSystemWindows(); }
    /** requestApplyInsets (memdisp: MultiHolder). */
    public static void k(View view) { androidx.core.view.ViewCompat.requestApplyInsets(view); }
}
