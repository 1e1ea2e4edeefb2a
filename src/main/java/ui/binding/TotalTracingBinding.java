/*
 * Wraps the tracing-count row and finds its count text once at bind time. getRootView returns the
 * row.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;

/** The tracing-count row at the top of a member's post list (discussion_total_tracing_item). */
public final class TotalTracingBinding implements BaseBinding {

    public final RelativeLayout root;
    public final TextView tvTraceCount;

    private TotalTracingBinding(RelativeLayout root) {
        this.root = root;
        tvTraceCount = root.findViewById(R.id.tv_trace_count);
    }

    /**
     * bind casts the view to RelativeLayout, so passing a row whose root is another layout type
     * throws ClassCastException here.
     */
    public static TotalTracingBinding bind(View view) {
        return new TotalTracingBinding((RelativeLayout) view);
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
