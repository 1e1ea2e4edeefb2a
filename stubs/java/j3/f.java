// Stand-in for appcompat's action-menu click forwarder (obfuscated j3.f): c is the toolbar it forwards to. Only the members the dispatchers call.
package j3;

public class f {
    public final Object c;

    public f(Object c) { this.c = c; }
}
