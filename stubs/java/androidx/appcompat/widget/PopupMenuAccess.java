// Stand-in for reading appcompat PopupMenu's package-private mMenuItemClickListener, which
// PopupMenu's own MenuBuilder.Callback forwards item clicks to. Lives in the library's package.
package androidx.appcompat.widget;

public final class PopupMenuAccess {
    private PopupMenuAccess() {}

    public static PopupMenu.OnMenuItemClickListener listenerOf(PopupMenu popup) {
        return popup.mMenuItemClickListener;
    }
}
