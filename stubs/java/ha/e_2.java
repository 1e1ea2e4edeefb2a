// Stand-in for the obfuscated library value type ha.e_2 (a provided instance); no member of it is called.
package ha;

public class e_2 {
}
