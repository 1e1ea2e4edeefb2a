// Stand-in for an accessibility view command (obfuscated n9.a_2): e() performs it on a view. Only the members the dispatchers call.
package n9;

import android.view.View;

public interface a_2 {
    boolean e(View view);
}
