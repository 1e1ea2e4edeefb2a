// Stand-in for coil's Scale (obfuscated y3.e_2): fill or fit. Only the members the dispatchers call.
package y3;

public enum e_2 {
    FILL,
    FIT
}
