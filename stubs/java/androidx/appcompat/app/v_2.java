// Stand-in for appcompat's AppCompatDelegateImpl (package-private in appcompat 1.3.1), as far as its
// action-menu presenter callback uses it: f = the delegate's window, k(menu) = checkCloseActionMenu,
// which tells the window callback that the support action bar's panel closed.
package androidx.appcompat.app;

import android.view.Window;
import androidx.appcompat.view.menu.MenuBuilder;

public final class v_2 {
    public static final int FEATURE_SUPPORT_ACTION_BAR = 108;

    public final Window f;
    /** Panel state that MultiHolder's menu callbacks read (memdisp): J0 = has action bar, U0 = destroyed, P0 = panels. */
    public boolean J0;
    public boolean U0;
    public u_2[] P0;

    /** callOnPanelClosed for a submenu's root panel. */
    public void j(int featureId, u_2 panel, android.view.Menu menu) {
        Window.Callback callback = f.getCallback();
        if (callback != null && !U0) callback.onPanelClosed(featureId, menu);
    }

    /** closePanel. */
    public void l(u_2 panel, boolean doCallback) {
        if (doCallback && panel != null && panel.h != null) j(panel.a, panel, panel.h);
    }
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
