// Stand-in for CameraX's transformation-info delivery runnable (obfuscated x.w0_2): hands the info to the listener.
package x;

import java.util.function.BiConsumer;

public class w0_2 implements Runnable {
    private final Object listener, info;
    private final int kind;

    public w0_2(Object listener, Object info, int kind) { this.listener = listener; this.info = info; this.kind = kind; }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (listener instanceof BiConsumer) ((BiConsumer<Object, Integer>) listener).accept(info, kind);
    }
}
