// Stand-in for an unidentified library interface (obfuscated p6.h_2), a continuation taking a task
// result (m6.k_2), as AppUtils implements it.
package p6;

public interface h_2 {
    Object a(m6.k_2 result);
}
