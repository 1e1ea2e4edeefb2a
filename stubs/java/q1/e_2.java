// Stand-in for androidx.core's AccessibilityActionCompat (obfuscated q1.e_2): an action id. Only the
// constructor is called.
package q1;

public class e_2 {
    public final int id;

    public e_2(int id) {
        this.id = id;
    }
}
