// Stand-in for datatransport's internal SQLiteEventStore: only the members the dispatchers call.
package v5;

import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;

public class h_2 {
    /** The store's config; b is the batch size. */
    public static final class Config {
        public int b = 200;
    }

    public Config e = new Config();
    private SQLiteDatabase database;

    /** Loads at most limit events of the context. */
    public List<Object> o(SQLiteDatabase db, o5.i_2 context, int limit) {
        return new ArrayList<>();
    }

    /** The ids as an SQL list, e.g. "(3,7,9)". */
    public static String u(Iterable<?> ids) {
        StringBuilder builder = new StringBuilder("(");
        for (Object id : ids) {
            if (builder.length() > 1) builder.append(',');
            builder.append(id);
        }
        return builder.append(')').toString();
    }

    public SQLiteDatabase a() {
        return database;
    }

    /** Records count dropped events of the log source under reason. */
    public void p(long count, r5.c_2 reason, String logSource) {
    }
}
