// Stand-in for appcompat's ToolbarActionBar menu callback (obfuscated c0_2): b.a.q() = the toolbar menu is
// showing, c = the window callback wrapper (c.b the wrapped Window.Callback). Only the members the dispatchers call.
package androidx.appcompat.app;

import android.view.Menu;
import android.view.View;
import android.view.Window;

public class c0_2 {
    public static class Decor {
        public boolean showing;
        public boolean q() { return showing; }
    }

    public static class Bar {
        public final Decor a = new Decor();
    }

    public static class Callbacks {
        public final Window.Callback b;

        public Callbacks(Window.Callback b) { this.b = b; }

        public void onPanelClosed(int featureId, Menu menu) { b.onPanelClosed(featureId, menu); }

        public boolean onPreparePanel(int featureId, View view, Menu menu) { return b.onPreparePanel(featureId, view, menu); }

        public boolean onMenuOpened(int featureId, Menu menu) { return b.onMenuOpened(featureId, menu); }
    }

    public final Bar b = new Bar();
    public final Callbacks c;

    public c0_2(Window.Callback callback) { c = new Callbacks(callback); }
}
