// Stand-in for an unidentified CameraX-side class (obfuscated z.r0_2), only passed to
// AppServiceHub.b, which ignores it.
package z;

public class r0_2 {
}
