// Stand-in for emoji2's EmojiInputConnection (obfuscated a2.b_2): the input connection whose batch
// edit AppUtils.deleteEmojiAround wraps its deletion in.
package a2;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public class b_2 extends InputConnectionWrapper {
    public b_2(InputConnection target) {
        super(target, true);
    }
}
