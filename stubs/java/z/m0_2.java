// Stand-in for CameraX's OptionsBundle (obfuscated z.m0_2): a = from, an immutable copy of a config's options.
package z;

public class m0_2 extends k0_2 {
    public static m0_2 a(k0_2 config) {
        m0_2 copy = new m0_2();
        if (config != null) copy.b.putAll(config.b);
        return copy;
    }
}
