// Stand-in for androidx.core's FrameMetricsAggregator impl (obfuscated k6.k_2): c = the tracked activities
// (weak), d = the frame listener. Only the members the dispatchers call.
package k6;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class k_2 {
    public final ArrayList<WeakReference<?>> c = new ArrayList<>();
    public final b1.h_2 d = new b1.h_2();
}
