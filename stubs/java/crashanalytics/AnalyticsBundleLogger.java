// Stand-in for Crashlytics' analytics event logger interface (logs one analytics event bundle).
package crashanalytics;

import android.os.Bundle;

public interface AnalyticsBundleLogger {
    void logAnalytics(Bundle bundle);
}
