// Stand-in for javax.inject's Provider under its obfuscated name (m9.a_2), as AppUtils implements it.
package m9;

public interface a_2 {
    Object get();
}
