// Stand-in for appcompat's AppCompatDelegateImpl (package-private in appcompat 1.3.1), as far as its
// action-menu presenter callback uses it: f = the delegate's window, k(menu) = checkCloseActionMenu,
// which tells the window callback that the support action bar's panel closed.
package androidx.appcompat.app;

import android.view.Window;
import androidx.appcompat.view.menu.MenuBuilder;

public final class v_2 {
    public static final int FEATURE_SUPPORT_ACTION_BAR = 108;

    public final Window f;
    private boolean closingActionMenu;

    public v_2(Window window) {
        this.f = window;
    }

    public void k(MenuBuilder menu) {
        if (closingActionMenu) {
            return;
        }
        closingActionMenu = true;
        Window.Callback callback = f.getCallback();
        if (callback != null) {
            callback.onPanelClosed(FEATURE_SUPPORT_ACTION_BAR, menu);
        }
        closingActionMenu = false;
    }
}
