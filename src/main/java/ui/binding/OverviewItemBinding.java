/*
 * Inflates one row of a member's discussion overview and keeps its title, count, unit and divider
 * views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;

/** One row of a member's discussion overview (item_member_discussion_overview): title, count, unit and the bottom line. */
public final class OverviewItemBinding implements BaseBinding {

    public final RelativeLayout root;

    public final TextView title;

    public final TextView count;

    public final TextView unit;

    public final View bottomLine;

    private OverviewItemBinding(RelativeLayout root) {
        this.root = root;
        title = root.findViewById(R.id.tv_overview_title);
        count = root.findViewById(R.id.tv_overview_count);
        unit = root.findViewById(R.id.tv_overview_unit);
        bottomLine = root.findViewById(R.id.v_overview_bottom_line);
    }

    public static OverviewItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so it can supply layout params, but attach is false. That keeps the
        // returned view the row root and lets the RelativeLayout cast below hold. Inflating with
        // true would return the parent instead, and the cast would fail.
        View view = inflater.inflate(R.layout.item_member_discussion_overview, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) parent.addView(view);
        return new OverviewItemBinding((RelativeLayout) view);
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
