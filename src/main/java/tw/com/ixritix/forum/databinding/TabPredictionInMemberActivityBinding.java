/*
 * Binds the prediction tab's custom view, tab_prediction_in_member_activity, inflated without a
 * parent, whose RelativeLayout root holds the tv_tab label. bind does the same lookup on a view
 * that was inflated elsewhere.
 */
package tw.com.ixritix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tw.com.ixritix.forum.R;

/** The custom view of MemberActivity's prediction tab (tab_prediction_in_member_activity): its title, shown only while selected. */
public final class TabPredictionInMemberActivityBinding {

    public final RelativeLayout root;

    public final TextView tvTab;

    private TabPredictionInMemberActivityBinding(RelativeLayout root) {
        this.root = root;
        // The id tv_tab is also used by the other member-screen tab layouts. Because the lookup is
        // scoped to this root, it finds this layout's own label.
        tvTab = root.findViewById(R.id.tv_tab);
    }

    public static TabPredictionInMemberActivityBinding inflate(LayoutInflater inflater) {
        return new TabPredictionInMemberActivityBinding((RelativeLayout) inflater.inflate(R.layout.tab_prediction_in_member_activity, null, false));
    }

    public static TabPredictionInMemberActivityBinding bind(View view) {
        return new TabPredictionInMemberActivityBinding((RelativeLayout) view);
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
