/*
 * Wraps the root of one of three small layouts, tagging it with a variant number that getRootView
 * uses to pick the cast. inflate builds only the divider row (variant 2, with a LinearLayout
 * root); the two RelativeLayout constructors set variants 0 and 1.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;

public final class PredictionsDividerBinding implements BaseBinding {

    // Tells which of the three layouts this binding was built for.
    public final int variant;

    public final ViewGroup root;

    public PredictionsDividerBinding(LinearLayout root) {
        this.variant = 2;
        this.root = root;
    }

    public PredictionsDividerBinding(RelativeLayout root, TextView textView) {
        this.variant = 0;
        this.root = root;
    }

    public PredictionsDividerBinding(RelativeLayout root, TextView firstTextView, TextView secondTextView) {
        this.variant = 1;
        this.root = root;
    }

    public static PredictionsDividerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.predictions_table_empty_divider_row, viewGroup, false);
        // Gives the exception a name instead of letting a null root reach the binding, where a
        // cast of null would pass silently.
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        LinearLayout linearLayout = (LinearLayout) inflate;
        return new PredictionsDividerBinding(linearLayout);
    }

    /** The root under the name the player search grid uses. */
    public ViewGroup getRootLayout() {
        return root;
    }

    @Override
    public final View getRootView() {
        // The casts only narrow the static type; each constructor's parameter type ensures the
        // field holds the class cast to for its variant.
        switch (this.variant) {
            case 0:
                return (RelativeLayout) this.root;
            case 1:
                return (RelativeLayout) this.root;
            default:
                return (LinearLayout) this.root;
        }
    }
}
