/*
 * Inflates the image viewer layout without a parent and finds its ten views once in the
 * constructor, so callers read fields instead of repeating lookups. getRootView returns the
 * inflated root. The views are found with findViewById, so an id missing from the layout leaves
 * its field null rather than failing here.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;

/** The image viewer (activity_show_web_image): the image, its load progress, and the top and bottom bars. */
public final class ShowWebImageBinding implements BaseBinding {

    public final View root;

    /**
     * The viewer's zoomable image, a PhotoView.
     */
    public final PhotoView contentOne;

    public final ProgressBar loadingBar;

    public final TextView textviewPercent;

    /** Shown when the image cannot be loaded. */
    public final TextView messageText;

    public final RelativeLayout headerShowWebImage;

    public final ImageView closeButton;

    public final TextView titleText;

    /** The download message, shown in the title's place while saving. */
    public final TextView textviewDownloadMsgShowWebImage;

    /** The download link. */
    public final TextView textviewDownloadShowWebImage;

    public final RelativeLayout footerShowWebImage;

    private ShowWebImageBinding(View root) {
        this.root = root;
        contentOne = root.findViewById(R.id.content_one);
        loadingBar = root.findViewById(R.id.loading_bar);
        textviewPercent = root.findViewById(R.id.textview_percent);
        messageText = root.findViewById(R.id.message_text);
        headerShowWebImage = root.findViewById(R.id.header_show_web_image);
        closeButton = root.findViewById(R.id.close_button);
        titleText = root.findViewById(R.id.title_text);
        textviewDownloadMsgShowWebImage = root.findViewById(R.id.textview_download_msg_show_web_image);
        textviewDownloadShowWebImage = root.findViewById(R.id.textview_download_show_web_image);
        footerShowWebImage = root.findViewById(R.id.footer_show_web_image);
    }

    /**
     * With a null parent and attachToRoot false, the root gets no layout parameters from a parent.
     * The caller must attach it, for example with setContentView.
     */
    public static ShowWebImageBinding inflate(LayoutInflater inflater) {
        return new ShowWebImageBinding(inflater.inflate(R.layout.activity_show_web_image, null, false));
    }

    @Override
    public View getRootView() {
        return root;
    }
}
