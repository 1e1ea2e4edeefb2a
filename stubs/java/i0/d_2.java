// Stand-in for camera-view's output transform holder (obfuscated i0.d_2): a = flag, b = camera info,
// c = window info, d = its transformation, e = the preview implementation. Only the members the dispatchers call.
package i0;

public class d_2 {
    public boolean a;
    public Object b;
    public Object c;
    public j_2 d;
    public k_2 e;
}
