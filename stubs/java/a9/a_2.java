// Stand-in for guava's ListenableFuture (a = addListener): only the members the dispatchers call.
package a9;

import java.util.concurrent.Executor;

public interface a_2 {
    void a(Runnable listener, Executor executor);
}
