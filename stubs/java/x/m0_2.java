// Stand-in for CameraX's Preview.SurfaceProvider (obfuscated x.m0_2): f() receives a surface request. Only the members the dispatchers call.
package x;

public interface m0_2 {
    void f(t8.o_2 request);
}
