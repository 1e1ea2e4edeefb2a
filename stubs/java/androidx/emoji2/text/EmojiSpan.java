// Stand-in for emoji2's EmojiSpan (emoji2 is not served): the span type AppUtils looks for.
package androidx.emoji2.text;

import android.text.style.ReplacementSpan;

public abstract class EmojiSpan extends ReplacementSpan {
}
