// Stand-in for androidx.core's FrameMetricsAggregator listener (obfuscated b1.h_2): counts the frames it is given.
package b1;

import android.view.FrameMetrics;
import android.view.Window;

public class h_2 implements Window.OnFrameMetricsAvailableListener {
    public int frames;

    @Override
    public void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCountSinceLastInvocation) {
        frames++;
    }
}
