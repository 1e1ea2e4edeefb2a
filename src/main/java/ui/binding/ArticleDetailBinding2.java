/*
 * Holds the quoted-floor preview's views, all passed to the public constructor. Each author-row
 * view is stored twice: once under a field named after its layout ID and once under a shorter
 * alias such as image or nicknameText. Both fields point to the same object, so code using either
 * naming sees the same view. getRootView returns the outer FrameLayout.
 */
package ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bindingbase.BaseBinding;

/**
 * The quoted-floor preview (fragment_reference_article): the author row, the floor's HTML page and
 * the close box. The author-row views also go by the names the binder reads (image, nicknameText,
 * ownerBadge, postdateText, floorText, includePredictionText, referenceLayout).
 */
public final class ArticleDetailBinding2 implements BaseBinding {

    public final FrameLayout root;
    public final FrameLayout frameReferenceFragment;
    public final ImageView imageviewAvatarReferenceFragment;
    public final LinearLayout llReferenceFragment;
    public final ProgressBar progressbarReferenceFragment;
    public final RelativeLayout rlCloseReferenceFragment;
    public final TextView tvAuthorTagReferenceFragment;
    public final TextView tvFloorReferenceFragment;
    public final TextView tvIncludePredictionReferenceFragment;
    public final TextView tvNicknameReferenceFragment;
    public final TextView tvPostTimeReferenceFragment;
    public final WebView webviewReferenceFragment;

    /**
     * ownerBadge is the author tag view, postdateText the post time view, image the avatar and
     * referenceLayout the LinearLayout of the author row. The short names alone do not show these
     * pairings.
     */
    public final ImageView image;
    public final TextView nicknameText;
    public final TextView ownerBadge;
    public final TextView postdateText;
    public final TextView floorText;
    public final TextView includePredictionText;
    public final LinearLayout referenceLayout;

    /**
     * The twelve parameters come in alphabetical order of their field names, not in on-screen
     * order, so callers must match them by name. None of them is checked for null.
     */
    public ArticleDetailBinding2(FrameLayout root, FrameLayout frameReferenceFragment, ImageView imageviewAvatarReferenceFragment,
                                 LinearLayout llReferenceFragment, ProgressBar progressbarReferenceFragment,
                                 RelativeLayout rlCloseReferenceFragment, TextView tvAuthorTagReferenceFragment,
                                 TextView tvFloorReferenceFragment, TextView tvIncludePredictionReferenceFragment,
                                 TextView tvNicknameReferenceFragment, TextView tvPostTimeReferenceFragment,
                                 WebView webviewReferenceFragment) {
        this.root = root;
        this.frameReferenceFragment = frameReferenceFragment;
        this.imageviewAvatarReferenceFragment = imageviewAvatarReferenceFragment;
        this.llReferenceFragment = llReferenceFragment;
        this.progressbarReferenceFragment = progressbarReferenceFragment;
        this.rlCloseReferenceFragment = rlCloseReferenceFragment;
        this.tvAuthorTagReferenceFragment = tvAuthorTagReferenceFragment;
        this.tvFloorReferenceFragment = tvFloorReferenceFragment;
        this.tvIncludePredictionReferenceFragment = tvIncludePredictionReferenceFragment;
        this.tvNicknameReferenceFragment = tvNicknameReferenceFragment;
        this.tvPostTimeReferenceFragment = tvPostTimeReferenceFragment;
        this.webviewReferenceFragment = webviewReferenceFragment;
        // The progress bar, the close box, the frame and the WebView get no alias, so they can
        // only be reached by their long names.
        this.image = imageviewAvatarReferenceFragment;
        this.nicknameText = tvNicknameReferenceFragment;
        this.ownerBadge = tvAuthorTagReferenceFragment;
        this.postdateText = tvPostTimeReferenceFragment;
        this.floorText = tvFloorReferenceFragment;
        this.includePredictionText = tvIncludePredictionReferenceFragment;
        this.referenceLayout = llReferenceFragment;
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
