// Stand-in for CameraX's internal CaptureStage (a.b = its capture config): only the members the dispatchers call.
package z;

public class u_2 {
    public static final class Stage {
        public Object b;
    }

    public Stage a = new Stage();

    /** The stage's id (CaptureStage.getId), which tags its capture request. */
    public int id;
}
