// Stand-in for appcompat's CascadingMenuPopup (package-private): the handler its hover actions are
// posted on and the menus it shows, outermost first.
package menu;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public final class CascadingPopup {
    public final Handler hoverHandler = new Handler(Looper.getMainLooper());
    public final List<CascadedMenu> showingMenus = new ArrayList<>();
}
