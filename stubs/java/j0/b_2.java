// Stand-in for a camera-view preview-stabilization quirk (obfuscated j0.b_2): no members are called.
package j0;

public class b_2 {
}
