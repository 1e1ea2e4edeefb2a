// Stand-in for appcompat's AlertDialog.Builder under its obfuscated name: its params field c and create() as c().
package androidx.appcompat.app;

import android.content.Context;

public final class g_2 {
    public final Object c = new c_2();
    private final Context context;
    private final int theme;

    public g_2(Context context) {
        this(context, 0);
    }

    public g_2(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    /** Builds the dialog from the params set in c. */
    public AlertDialog c() {
        c_2 params = (c_2) c;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, theme);
        if (params.f != null) builder.setMessage(params.f);
        if (params.o != null) builder.setItems(params.o, params.q);
        return builder.create();
    }
}
