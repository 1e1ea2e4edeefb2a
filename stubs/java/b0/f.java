// Stand-in for an unidentified library executor holder (obfuscated b0.f): keeps the executor it is given.
package b0;

import java.util.concurrent.Executor;

public final class f {
    public final Executor executor;

    public f(Executor executor) {
        this.executor = executor;
    }
}
