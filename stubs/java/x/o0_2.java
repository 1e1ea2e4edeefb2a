// Stand-in for CameraX's ProcessingImageReader (obfuscated x.o0_2) as a reader source: a lock, its available-callback (i) and executor (j), its queue (q) and m = mark the image taken.
package x;

import java.util.concurrent.Executor;

public class o0_2 implements z.f0_2 {
    public static final class Queue {
        public int frames;

        public void f() {
            frames++;
        }
    }

    public final Object a = new Object();
    public z.e0_2 i;
    public Executor j;
    public final Queue q = new Queue();
    public int taken;

    public void m() {
        taken++;
    }
}
