package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;

/** The message box list's header row (notification_switch_item): the push channel's title, the row to tap and the on/off icon. */
public final class SwitchBinding implements BaseBinding {

    public final View root;

    public final View switchContainer;

    public final TextView switchTitle;

    public final ImageView switchIcon;

    private SwitchBinding(View root) {
        this.root = root;
        switchContainer = root.findViewById(R.id.relativelayout_switch_notification);
        switchTitle = root.findViewById(R.id.textview_switch_title_notification);
        switchIcon = root.findViewById(R.id.imageview_switch_notification);
    }

    /** Inflated with the list as parent for its layout parameters only; the RecyclerView attaches the row. */
    public static SwitchBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new SwitchBinding(inflater.inflate(R.layout.notification_switch_item, parent, false));
    }

    @Override
    public View getRootView() {
        return root;
    }
}
