// Stand-in for RecyclerView.LayoutManager under its obfuscated name: only the static position lookup E (getPosition) the article list calls.
package androidx.recyclerview.widget;

import android.view.View;

public final class p0_2 {
    private p0_2() {
    }

    /** The adapter layout position of a laid-out child view. */
    public static int E(View view) {
        return ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
    }
}
