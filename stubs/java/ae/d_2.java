// Stand-in for dagger's DoubleCheck/instance provider (obfuscated ae.d_2): d is the provided instance. Only the members the dispatchers call.
package ae;

public class d_2 {
    public Object d;
    /** The value handed out by get() (ImageCaptureHelper's provider role). */
    public Object b;

    public d_2(Object instance) { d = instance; }
}
