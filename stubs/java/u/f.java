// Stand-in for a CameraX quirk class (obfuscated u.f): only named, as the type AppUtils looks up.
package u;

public class f {
}
