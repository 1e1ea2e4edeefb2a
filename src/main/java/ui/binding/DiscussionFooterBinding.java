/*
 * Inflates the note row shown after a member's discussion posts. It keeps the row's thanks-count
 * and annotation texts, looked up once under the LinearLayout root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;

/** The note row at the end of a member's discussion list (discussion_post_footer): thanks count and notes. */
public final class DiscussionFooterBinding implements BaseBinding {

    public final LinearLayout root;
    public final TextView thanksText;
    public final TextView annotationText;

    private DiscussionFooterBinding(LinearLayout root) {
        this.root = root;
        thanksText = root.findViewById(R.id.tv_thanks_count);
        annotationText = root.findViewById(R.id.tv_annotation);
    }

    public static DiscussionFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that inflate returns the row itself and the cast
        // succeeds. With attach true, inflate would return the parent instead, so the row is added
        // by hand afterwards.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.discussion_post_footer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new DiscussionFooterBinding(view);
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
