// Stand-in for Play services' DynamiteModule.VersionPolicy.SelectionResult (obfuscated b7.c_2):
// local version a, remote version b, and the selection c (-1 local, 1 remote, 0 none).
package b7;

public final class c_2 {
    public int a;
    public int b;
    public int c;
}
