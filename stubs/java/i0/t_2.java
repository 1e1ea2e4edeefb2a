// Stand-in for CameraX's internal PreviewView surface provider (h = its surface request): only the members the dispatchers call.
package i0;

import android.view.Surface;
import java.util.concurrent.Executor;

public class t_2 {
    public static final class Request {
        public void c(Surface surface, Executor executor, Object resultListener) {
        }
    }

    public Request h = new Request();
}
