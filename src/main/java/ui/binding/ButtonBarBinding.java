/*
 * Holds a RelativeLayout root plus one content view for four different layouts, and which
 * constructor overload was called fixes the variant number.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bindingbase.BaseBinding;

public final class ButtonBarBinding implements BaseBinding {

    // Tells which of the four layouts this binding was built for.
    public final int variant;

    public final RelativeLayout root;

    /**
     * Typed Object because its class depends on the variant: a Button for variant 1, an ImageView
     * for variant 0 and a plain View for variants 2 and 3, so callers cast it by variant.
     */
    public final Object content;

    public ButtonBarBinding(RelativeLayout root, Button content) {
        this.variant = 1;
        this.root = root;
        this.content = content;
    }

    public ButtonBarBinding(RelativeLayout root, View content, View uiTask) {
        this.variant = 2;
        this.root = root;
        this.content = content;
    }

    public ButtonBarBinding(RelativeLayout root, View retryTask, View content, byte tag) {
        this.variant = 3;
        this.root = root;
        this.content = content;
    }

    public ButtonBarBinding(RelativeLayout root, ImageButton imageButton, ImageView content, RelativeLayout relativeLayout, TextView textView) {
        this.variant = 0;
        this.root = root;
        this.content = content;
    }

    @Override
    public final View getRootView() {
        // Every branch returns the same root, so the variant does not change the result.
        switch (this.variant) {
            case 0:
                return this.root;
            case 1:
                return this.root;
            case 2:
                return this.root;
            default:
                return this.root;
        }
    }
}
