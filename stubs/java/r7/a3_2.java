// Stand-in for Play services measurement's internal upload service (obfuscated r7.a3_2, zzkz-like): the pending
// queue ids (H0), their store (d), the network check (c), upload times (s), its log (e()). Only the
// members the dispatchers call, each doing the plain bookkeeping its name says.
package r7;

import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;

public class a3_2 {
    /** A stored time (last upload, last failure, backoff). */
    public static class TimePref {
        public long value;
        public void b(long time) { value = time; }
    }

    public static class Times {
        public final TimePref m = new TimePref();
        public final TimePref n = new TimePref();
        public final TimePref j = new TimePref();
    }

    /** One log level: b/c write a message with values. */
    public static class Level extends f0_2 {
        public final List<String> lines = new ArrayList<>();
        public void b(Object value, String message) { lines.add(message + ": " + value); }
        public void c(String message, Object a, Object b) { lines.add(message + ": " + a + ", " + b); }
    }

    public static class Log {
        public final Level x = new Level();
        public final Level j = new Level();
        public final Level w = new Level();
        public final Level m = new Level();
        public final Level n = new Level();
        public final Level t = new Level();
        public final Level u = new Level();
        public final Level s = new Level();
        public final Level v = new Level();
    }

    /** The queue store: a transaction (W begin, x success, X end) over its database K(). */
    public static class Store {
        public final a1_2 b = new a1_2();
        public SQLiteDatabase database;
        public final List<Object> retried = new ArrayList<>();
        public void s() {}
        public void t() {}
        public SQLiteDatabase K() { return database; }
        public void W() { if (database != null) database.beginTransaction(); }
        public void x() { if (database != null) database.setTransactionSuccessful(); }
        public void X() { if (database != null) database.endTransaction(); }
        public void Y(Object ids) { if (ids != null) retried.add(ids); }
    }

    public static class Network {
        public boolean connected = true;
        public boolean G() { return connected; }
    }

    public static class Checker {
        public void s() {}
        /** Runs the task on the service's worker (here, at once). */
        public void A(Runnable task) { task.run(); }
    }

    /** The service's monitor (its scion host), when one exists. */
    public a1_2 v;
    public final Times s = new Times();
    public final Store d = new Store();
    public final Network c = new Network();
    private final Log log = new Log();
    private final Checker checker = new Checker();
    public Object H0;
    public List<Long> I0;
    public long J0;
    public long y;
    public boolean D0;
    public boolean pendingUploads;
    public int uploadsStarted;

    public Checker c() { return checker; }
    public void b() {}
    public void f() {}
    public Log e() { return log; }
    public void D() {}
    public void B() {}
    public boolean F() { return pendingUploads; }
    public void u() { uploadsStarted++; }

    public static void I(Object component) {
        if (component == null) throw new IllegalStateException("Upload component not created");
    }
}
