// Stand-in for CameraX's internal ImageCapture: only the members the dispatchers call.
package x;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the capture fields the dispatchers read and write; each method has an empty body or
 * returns null, a constant or a new default object, so no capture runs here.
 */
public class c0_2 {
    public static final class Listeners {
        public void h(Object listener, Executor executor) {
        }
    }

    public static final class Reader {
        public final Object a = new Object();
        public Executor u;
        public Object t;
        public String p;

        public void l(s_2 bundle) {
        }
    }

    public static final class BaseConfig {
        public int c;
        public Object b;
    }

    public static final class Repeating {
        public List<Object> f = new ArrayList<>();
    }

    public static final class Config {
        public int n() {
            return 256;
        }
    }

    public static final class Control {
        public a9.a_2 i(List<?> requests, int captureMode, int flashType) {
            return new c0.h_2(0, null);
        }
    }

    public Listeners y = new Listeners();
    public final AtomicReference<Object> n = new AtomicReference<>();
    public Reader z_3;
    public Object v;
    public int u = 1;
    public BaseConfig s = new BaseConfig();
    public Repeating x_3 = new Repeating();
    public Object C;
    public Config e = new Config();
    public Object B;
    public int m;
    public int o;
    public ExecutorService r;
    public final Object config;
    /** The target aspect ratio (a Rational), when one is set. */
    public Object q;

    public c0_2(Object config) {
        this.config = config;
    }

    public Object x() {
        return null;
    }

    /**
     * The defaultBundle argument is ignored; the returned bundle's stage list a stays null.
     */
    public s_2 v(Object defaultBundle) {
        return new s_2();
    }

    public Control b() {
        return new Control();
    }
}
