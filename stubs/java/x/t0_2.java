// Stand-in for CameraX's internal UseCase lifecycle observable: only the members the dispatchers call.
package x;

public class t0_2 implements z.f0_2 {
}
