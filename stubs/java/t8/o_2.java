// Stand-in for CameraX's SurfaceRequest (obfuscated t8.o_2): a = needs the RGBA8888 path, b = lock,
// d = the camera, j = pending transformation info, k/l = its listener and executor. Only the members the dispatchers call.
package t8;

import java.util.concurrent.Executor;

public class o_2 {
    public boolean a;
    public final Object b = new Object();
    public Object d;
    public Object j;
    public Object k;
    public Executor l;
}
