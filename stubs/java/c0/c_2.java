// Stand-in for CameraX's internal FutureCallback (onSuccess for Object or Void results, p = onFailure): only the members the dispatchers call.
package c0;

public interface c_2 {
    default void onSuccess(Object result) {
    }

    default void onSuccess(Void result) {
        onSuccess((Object) result);
    }

    void p(Throwable t);
}
