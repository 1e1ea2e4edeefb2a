// Stand-in for an unidentified library task-result type (obfuscated m6.k_2): only named, as the
// parameter of p6.h_2.a; nothing reads it.
package m6;

public class k_2 {
}
