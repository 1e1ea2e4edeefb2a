// Stand-in for appcompat's MenuBuilder under its obfuscated name: the served MenuBuilder, with k() = its root menu.
package j;

import android.content.Context;
import androidx.appcompat.view.menu.MenuBuilder;

public class l_2 extends MenuBuilder {
    public l_2(Context context) { super(context); }

    public l_2 k() {
        MenuBuilder root = getRootMenu();
        return root instanceof l_2 ? (l_2) root : this;
    }
}
