// Stand-in for CameraX's UseCaseConfig (obfuscated z.z0_2).
package z;

public interface z0_2 extends j0_2 {
}
