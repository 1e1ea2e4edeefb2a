/*
 * Wraps the custom view of one of the member screen's tabs: a RelativeLayout root from
 * tab_discussion_in_member_activity holding a TextView with id tv_tab. inflate creates it without
 * a parent, ready to be set as a tab's custom view, and bind wraps an existing root.
 */
package tw.com.ixritix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tw.com.ixritix.forum.R;

/** The custom view of MemberActivity's discussion tab (tab_discussion_in_member_activity): its title, shown only while selected. */
public final class TabDiscussionInMemberActivityBinding {

    public final RelativeLayout root;

    public final TextView tvTab;

    private TabDiscussionInMemberActivityBinding(RelativeLayout root) {
        this.root = root;
        tvTab = root.findViewById(R.id.tv_tab);
    }

    public static TabDiscussionInMemberActivityBinding inflate(LayoutInflater inflater) {
        return new TabDiscussionInMemberActivityBinding((RelativeLayout) inflater.inflate(R.layout.tab_discussion_in_member_activity, null, false));
    }

    /**
     * Throws ClassCastException unless the view is a RelativeLayout.
     */
    public static TabDiscussionInMemberActivityBinding bind(View view) {
        return new TabDiscussionInMemberActivityBinding((RelativeLayout) view);
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
