// Stand-in for the Facebook SDK's DialogFeature (obfuscated x4.j_2): the share features implement it.
package x4;

public interface j_2 {
}
