// Stand-in for concurrent-futures' CallbackToFutureAdapter.Completer (c = its cancellation future): only the members the dispatchers call.
package o0;

public class h_2 {
    public a9.a_2 c;
    private Object value;
    private Throwable error;

    public boolean set(Object result) {
        value = result;
        return true;
    }

    public boolean setException(Throwable t) {
        error = t;
        return true;
    }
}
