// Stand-in for firebase-components' ComponentContainer: only the members the dispatchers call.
package i9;

public interface s_2 {
    Object a(Class<?> type);
}
