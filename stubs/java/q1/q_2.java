// Stand-in for ExtendedFloatingActionButton's Size strategy (obfuscated q1.q_2): width c, height b,
// paddings i (start) and g (end), layout params x. Only the members the dispatchers call.
package q1;

import android.view.ViewGroup;

public interface q_2 {
    // Default bodies so MultiHolder, which also implements this interface without being a size
    // strategy, compiles (memdisp); TaggedHolder overrides them all.
    default int b() { throw new UnsupportedOperationException(); }

    default int c() { throw new UnsupportedOperationException(); }

    default int g() { throw new UnsupportedOperationException(); }

    default int i() { throw new UnsupportedOperationException(); }

    default ViewGroup.LayoutParams x() { throw new UnsupportedOperationException(); }
}
