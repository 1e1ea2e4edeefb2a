// Stand-in for an unidentified library interface (obfuscated lc.a_2) that AppServiceHub
// implements; which of AppServiceHub's no-op members belong to it is a guess.
package lc;

public interface a_2 {
    void e(int error);

    void f(long value, String text);
}
