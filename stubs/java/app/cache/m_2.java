// Stand-in for Crashlytics' core holder (obfuscated m_2): a = the core, whose d is its start time and g its
// controller; the controller's e.e() runs a task on its worker. Only the members the dispatchers call.
package app.cache;

import java.util.ArrayList;
import java.util.List;

public class m_2 {
    public static class Worker {
        public void e(Runnable task) { task.run(); }
    }

    public static class Controller {
        public final Worker e = new Worker();
        public final List<String> log = new ArrayList<>();
    }

    public static class Core {
        public long d = System.currentTimeMillis();
        public final Controller g = new Controller();
    }

    public final Core a = new Core();
}
