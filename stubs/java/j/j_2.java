// Stand-in for appcompat's MenuBuilder.Callback (obfuscated j.j_2): r = onMenuItemSelected, n = onMenuModeChange.
package j;

import android.view.MenuItem;

public interface j_2 {
    boolean r(l_2 menu, MenuItem item);

    void n(l_2 menu);
}
