package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;

/**
 * A text row under a member's records table: a numbered note (records_killer_note_list_item,
 * index and text; variant 0) or the footer (records_footer, its line of text; variant 1).
 */
public final class FooterBinding implements BaseBinding {

    public final int variant;
    public final LinearLayout root;
    public final TextView firstText;
    public final TextView secondText;

    public FooterBinding(LinearLayout root, TextView firstText, TextView secondText, int variant) {
        this.variant = variant;
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static FooterBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.records_footer, parent, false);
        return new FooterBinding(root, root.findViewById(R.id.tv_footer_first), root.findViewById(R.id.tv_footer_second), 1);
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
