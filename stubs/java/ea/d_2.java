// Stand-in for an unidentified library callback (obfuscated ea.d_2) built with a kind: only the members the dispatchers call.
package ea;

public class d_2 {
    public final int kind;

    public d_2(int kind) { this.kind = kind; }
}
