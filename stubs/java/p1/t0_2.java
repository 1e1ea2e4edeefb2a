// Stand-in for androidx.core's ViewCompat accessibility-action calls (obfuscated p1.t0_2): k adds an action
// with its command.
// Only the members the app's copies call.
package p1;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class t0_2 {
    private t0_2() {
    }

    /** A constant MultiHolder's AppBarLayout case reads (memdisp). */
    public static final Object a = new Object();

    public static void k(View view, q1.e_2 action, Object command) {
        ViewCompat.replaceAccessibilityAction(view,
                new androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat(action.id, null),
                null, null);
    }
}
