// Stand-in for CameraX's internal AsyncFunction (apply; callers implement it for Object or Void input): only the members the dispatchers call.
package c0;

public interface a_2 {
    default a9.a_2 apply(Object input) {
        throw new UnsupportedOperationException();
    }

    default a9.a_2 apply(Void input) {
        return apply((Object) input);
    }
}
