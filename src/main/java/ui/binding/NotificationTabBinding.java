/*
 * Inflates one custom tab view for the message box tab bar and keeps its label and unread badge,
 * which are found by id once in the private constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;

/** One message box tab (notification_tab): its label and its unread count. */
public final class NotificationTabBinding implements BaseBinding {

    public final View root;

    public final TextView tabLabel;

    public final TextView tabBadge;

    private NotificationTabBinding(View root) {
        this.root = root;
        tabLabel = root.findViewById(R.id.textview_tab_label);
        tabBadge = root.findViewById(R.id.textview_tab_badge);
    }

    public static NotificationTabBinding inflate(LayoutInflater inflater) {
        // The view is inflated without a parent, so it can be handed to a tab as its custom view
        // without first being removed from anything.
        return new NotificationTabBinding(inflater.inflate(R.layout.notification_tab, null, false));
    }

    @Override
    public View getRootView() {
        return root;
    }
}
