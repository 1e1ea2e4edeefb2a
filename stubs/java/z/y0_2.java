// Stand-in for CameraX's UseCaseConfig.Builder (obfuscated z.y0_2): d = getUseCaseConfig, c = getMutableConfig.
package z;

public interface y0_2 {
    z0_2 d();

    j0_2 c();
}
