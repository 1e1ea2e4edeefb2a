// Stand-in for androidx.collection's LongSparseArray (obfuscated n0.e_2): only the constructor is called.
package n0;

import android.util.LongSparseArray;

public class e_2 extends LongSparseArray<Object> {
    public e_2() {
    }
}
