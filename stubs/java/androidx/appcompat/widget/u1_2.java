// Stand-in for an appcompat-internal marker interface (obfuscated u1_2) that ValueWrapper implements: no members are called.
package androidx.appcompat.widget;

public interface u1_2 {
}
