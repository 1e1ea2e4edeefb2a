/*
 * Holds the avatar sheet's root and its two tappable rows, all passed to the constructor. It also
 * stores a caller-chosen variant number untouched, and getRootView returns the LinearLayout root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import bindingbase.BaseBinding;

/** The avatar sheet (bottom_sheet_avatar): its two rows, pick a photo and take one. */
public final class AvatarSheetBinding implements BaseBinding {

    public final LinearLayout root;
    public final RelativeLayout pickPhotoLayout;
    public final RelativeLayout takePhotoLayout;
    public final int variant;

    public AvatarSheetBinding(LinearLayout root, RelativeLayout pickPhotoLayout, RelativeLayout takePhotoLayout, int variant) {
        this.root = root;
        this.pickPhotoLayout = pickPhotoLayout;
        this.takePhotoLayout = takePhotoLayout;
        this.variant = variant;
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
