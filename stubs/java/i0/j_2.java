// Stand-in for camera-view's preview transformation info (obfuscated i0.j_2): no members are called.
package i0;

public class j_2 {
}
