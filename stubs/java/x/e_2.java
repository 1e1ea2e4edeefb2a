// Stand-in for CameraX's CameraState.StateError (obfuscated x.e_2): a code and its cause. Only the members the dispatchers call.
package x;

public class e_2 {
    public final int code;
    public final Throwable cause;

    public e_2(int code, Throwable cause) { this.code = code; this.cause = cause; }
}
