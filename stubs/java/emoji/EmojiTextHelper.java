// Stand-in for emoji2's EmojiTextViewHelper (not served): made for one TextView.
package emoji;

import android.widget.TextView;

public final class EmojiTextHelper {
    public final TextView view;

    public EmojiTextHelper(TextView view) {
        this.view = view;
    }
}
