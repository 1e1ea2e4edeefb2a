// Stand-in for appcompat's internal AlertController.AlertParams (obfuscated name): only the fields the dialogs set.
package androidx.appcompat.app;

import android.content.DialogInterface;

public final class c_2 {
    /** The message. */
    public CharSequence f;
    /** The list items and their click listener. */
    public CharSequence[] o;
    public DialogInterface.OnClickListener q;
}
