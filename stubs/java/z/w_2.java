// Stand-in for CameraX's internal camera-state registry entry (obfuscated z.w_2): no members are called.
package z;

public class w_2 {
}
