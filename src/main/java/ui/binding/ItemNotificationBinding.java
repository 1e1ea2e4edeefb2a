/*
 * Holds direct references to the views of one message box row, so the row's code reads and writes
 * them without looking views up at bind time. Every field is final and set once in the constructor
 * from views the caller passes in, and nothing is inflated or searched here.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bindingbase.BaseBinding;

/** A message box row (notification_list_item), built by NotificationAdapter once every view is found. */
public final class ItemNotificationBinding implements BaseBinding {

    public final RelativeLayout root;

    public final ImageView avatarImage;

    public final RelativeLayout mainLayout;

    public final RelativeLayout rowFunctions;

    public final TextView authorTagText;

    public final TextView nicknameText;

    public final TextView timeText;

    public final TextView titleText;

    public final TextView deleteText;

    /** The time and title views under the names the row click reads. */
    public final TextView timeView;

    public final TextView titleView;

    public ItemNotificationBinding(RelativeLayout root, ImageView avatarImage, RelativeLayout mainLayout,
            RelativeLayout rowFunctions, TextView authorTagText, TextView nicknameText, TextView timeText,
            TextView titleText, TextView deleteText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.mainLayout = mainLayout;
        this.rowFunctions = rowFunctions;
        this.authorTagText = authorTagText;
        this.nicknameText = nicknameText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.deleteText = deleteText;
        // These are aliases, not copies: timeView and timeText are the same object, as are
        // titleView and titleText. Setting text through either name changes what the other shows.
        this.timeView = timeText;
        this.titleView = titleText;
    }

    @Override
    public View getRootView() {
        return root;
    }
}
