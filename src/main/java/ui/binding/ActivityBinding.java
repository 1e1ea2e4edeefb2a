package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;

/** The rules page (activity_rules): header with its back button, the rules text and the loading bar. */
public final class ActivityBinding implements BaseBinding {

    public final View root;

    public final RelativeLayout rlHeaderRules;

    public final LinearLayout llBackRules;

    public final View rlSportsRules;

    public final ProgressBar progressbarRules;

    private ActivityBinding(View root) {
        this.root = root;
        rlHeaderRules = root.findViewById(R.id.rl_header_rules);
        llBackRules = root.findViewById(R.id.ll_back_rules);
        rlSportsRules = root.findViewById(R.id.rl_sports_rules);
        progressbarRules = root.findViewById(R.id.progressbar_rules);
    }

    public static ActivityBinding inflate(LayoutInflater inflater) {
        return new ActivityBinding(inflater.inflate(R.layout.activity_rules, null, false));
    }

    public View getRoot() {
        return root;
    }

    @Override
    public View getRootView() {
        return root;
    }
}
