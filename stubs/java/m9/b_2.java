// Stand-in for Crashlytics' analytics-event receiver (obfuscated m9.b_2): h() gets an event bundle and name. Only the members the dispatchers call.
package m9;

import android.os.Bundle;

public interface b_2 {
    void h(Bundle bundle, String name);
}
