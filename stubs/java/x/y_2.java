// Stand-in for CameraX's internal SessionConfig.ErrorListener (obfuscated x.y_2): only the members the dispatchers call.
package x;

public interface y_2 {
    void onError(Object sessionConfig);
}
