// Stand-in for CameraX's internal camera state holder (q = close): only the members the dispatchers call.
package app.camera;

public class e1_2 {
    public void q() {
    }
}
