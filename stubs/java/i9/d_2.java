// Stand-in for firebase-components' ComponentFactory: only the members the dispatchers call.
package i9;

public interface d_2 {
    Object e(s_2 container);
}
