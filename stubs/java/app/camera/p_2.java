// Stand-in for CameraX's internal state-ordinal helper (c = the state's number): only the members the dispatchers call.
package app.camera;

public final class p_2 {
    private p_2() {
    }

    public static int c(Object state) {
        return state instanceof Enum ? ((Enum<?>) state).ordinal() : 0;
    }
}
