// Stand-in for an appcompat-internal interface (obfuscated n0_2) that TaggedHolder implements: no members are called.
package androidx.appcompat.widget;

public interface n0_2 {
}
