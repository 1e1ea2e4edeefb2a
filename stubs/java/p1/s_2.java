// Stand-in for androidx.core's OnApplyWindowInsetsListener (obfuscated p1.s_2): only the members the dispatchers call.
package p1;

import android.view.View;

public interface s_2 {
    r1_2 r(View view, r1_2 insets);
}
