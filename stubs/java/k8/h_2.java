// Stand-in for material's font-resolved callback (obfuscated k8.h_2): y() receives the typeface. Only the members the dispatchers call.
package k8;

import android.graphics.Typeface;

public interface h_2 {
    void y(Typeface typeface);
}
