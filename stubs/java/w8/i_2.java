// Stand-in for an unidentified play-services marker interface (no member is called): only the members the dispatchers call.
package w8;

public interface i_2 {
}
