// Stand-in for material's inset-padding target (obfuscated u8.f): left g, top h, right i; e() applies them. Only the members the dispatchers call.
package u8;

import android.view.View;

public class f {
    public final View view;
    public int g, h, i;

    public f(View view) { this.view = view; }

    public void e() { view.setPadding(g, h, i, view.getPaddingBottom()); }
}
