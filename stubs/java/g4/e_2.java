// Stand-in for the Facebook SDK's AppEvent (obfuscated g4.e_2): j is its set of event names
// already checked.
package g4;

import java.util.HashSet;

public final class e_2 {
    public static final HashSet<String> j = new HashSet<>();

    private e_2() {
    }
}
