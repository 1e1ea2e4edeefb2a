// Stand-in for a CameraX device quirk class (obfuscated u.l_2): only named, as the type looked up.
package u;

public class l_2 {
}
