/*
 * Wraps tab_record_in_member_activity's RelativeLayout root and its tv_tab TextView, the record
 * tab's label. inflate builds an unattached copy, and bind casts an existing view, throwing
 * ClassCastException if it is not a RelativeLayout.
 */
package tw.com.ixritix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tw.com.ixritix.forum.R;

/** The custom view of MemberActivity's record tab (tab_record_in_member_activity): its title, shown only while selected. */
public final class TabRecordInMemberActivityBinding {

    public final RelativeLayout root;

    public final TextView tvTab;

    private TabRecordInMemberActivityBinding(RelativeLayout root) {
        this.root = root;
        // If tv_tab is missing from the root's subtree, the field is left null rather than failing
        // here.
        tvTab = root.findViewById(R.id.tv_tab);
    }

    public static TabRecordInMemberActivityBinding inflate(LayoutInflater inflater) {
        return new TabRecordInMemberActivityBinding((RelativeLayout) inflater.inflate(R.layout.tab_record_in_member_activity, null, false));
    }

    public static TabRecordInMemberActivityBinding bind(View view) {
        return new TabRecordInMemberActivityBinding((RelativeLayout) view);
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
