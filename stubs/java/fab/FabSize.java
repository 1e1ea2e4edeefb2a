// Stand-in for material ExtendedFloatingActionButton.Size (package-private in material 1.4.0): the
// size a FAB state takes.
package fab;

import android.view.ViewGroup;

public interface FabSize {
    ViewGroup.LayoutParams layoutParams();
    int collapsedHeight();
    int collapsedWidth();
    int paddingHeight();
    int paddingWidth();
}
