/*
 * Binds a LinearLayout row holding an ImageView and a TextView, with the caller choosing the
 * variant number.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bindingbase.BaseBinding;

public final class InfoRowBinding implements BaseBinding {

    // Tells which layout this binding was built for.
    public final int variant;

    public final LinearLayout root;

    public final ImageView imageView;

    public final TextView textView;

    public InfoRowBinding(LinearLayout root, ImageView imageView, TextView textView, int variant) {
        this.variant = variant;
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public final View getRootView() {
        // Both branches return root, so any variant value, including ones other than 0, gives the
        // same result.
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
