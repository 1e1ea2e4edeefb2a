// Stand-in for kotlinx-coroutines' DisposableHandle: only the members the dispatchers call.
package kotlinx.coroutines;

public interface o1_2 {
    void dispose();
}
