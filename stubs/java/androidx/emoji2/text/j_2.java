// Stand-in for a CameraX observable-update runnable (obfuscated, here in emoji2's package as j_2): swaps the
// old observer for the new one on the registry.
package androidx.emoji2.text;

public class j_2 implements Runnable {
    public final Object registry, previous, next;
    public final int kind;

    public j_2(Object registry, Object previous, Object next, int kind) {
        this.registry = registry; this.previous = previous; this.next = next; this.kind = kind;
    }

    @Override
    public void run() {
        if (previous instanceof z.h0_2) ((z.h0_2) previous).b.set(false);
    }
}
