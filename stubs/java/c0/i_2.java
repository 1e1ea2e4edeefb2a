// Stand-in for CameraX's internal ListFuture (j = its completer): only the members the dispatchers call.
package c0;

public class i_2 {
    public o0.h_2 j;
}
