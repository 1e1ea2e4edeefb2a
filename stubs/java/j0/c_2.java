// Stand-in for a camera-view surface-view quirk (obfuscated j0.c_2): no members are called.
package j0;

public class c_2 {
}
