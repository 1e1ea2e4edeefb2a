// Stand-in for androidx.core's ViewCompat (obfuscated p1.d0_2): d() = getLayoutDirection. Only the members the dispatchers call.
package p1;

import android.view.View;

public final class d0_2 {
    private d0_2() {}

    public static int d(View view) { return view.getLayoutDirection(); }
}
