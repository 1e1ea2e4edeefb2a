// Stand-in for CameraX's TargetConfig option keys (obfuscated d0.j_2): e0 target class, d0 target name.
package d0;

public final class j_2 {
    public static final Object e0 = "camerax.core.target.class";
    public static final Object d0 = "camerax.core.target.name";

    private j_2() {
    }
}
