// Stand-in for an unidentified library interface (obfuscated q5.b_2) that AppServiceHub
// implements; which of AppServiceHub's no-op members belong to it is a guess.
package q5;

public interface b_2 {
    void a();

    String c();
}
