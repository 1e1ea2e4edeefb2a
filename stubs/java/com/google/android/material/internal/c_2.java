// Stand-in for material's CollapsingTextHelper typeface step (obfuscated c_2): n() applies a typeface and
// says whether it changed, j() recalculates. Only the members the dispatchers call.
package com.google.android.material.internal;

import android.graphics.Typeface;

public class c_2 {
    public Typeface typeface;
    public int recalculations;

    public boolean n(Typeface tf) {
        if (tf == typeface) return false;
        typeface = tf;
        return true;
    }

    public void j(boolean force) { recalculations++; }
}
