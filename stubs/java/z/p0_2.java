// Stand-in for CameraX's internal holder of a z.w_2 (obfuscated z.p0_2): l() gives it. Only the members the dispatchers call.
package z;

public interface p0_2 {
    w_2 l();
}
