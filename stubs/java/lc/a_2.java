// Stand-in for an unidentified library interface (obfuscated lc.a_2) that AppServiceHub
// implements; which of AppServiceHub's no-op members belong to it is a guess.
package lc;

public interface a_2 {
    default void e(int error) {}

    default void f(long value, String text) {}

    /** The provided value (ValueWrapper's provider role). */
    default Object get() { return null; }
}
