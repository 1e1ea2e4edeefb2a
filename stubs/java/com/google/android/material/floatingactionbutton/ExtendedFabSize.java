// Stand-in for ExtendedFloatingActionButton's package-private collapsed size and padding
// (getCollapsedSize/getCollapsedPadding in material 1.4.0), which its collapsed Size strategy reads.
// Lives in the library's package to reach them.
package com.google.android.material.floatingactionbutton;

public final class ExtendedFabSize {
    private final ExtendedFloatingActionButton fab;

    public ExtendedFabSize(ExtendedFloatingActionButton fab) {
        this.fab = fab;
    }

    public int getCollapsedSize() {
        return fab.getCollapsedSize();
    }

    public int getCollapsedPadding() {
        return fab.getCollapsedPadding();
    }
}
