// Stand-in for datatransport's internal SQLiteEventStore.Function: only the members the dispatchers call.
package v5;

public interface f {
    Object apply_2(Object input);
}
