// Stand-in for arch-core's Function (apply; apply_2 takes any input): only the members the dispatchers call.
package m;

public interface a_2 {
    androidx.camera.lifecycle.e_2 apply(x.q_2 input);

    default Object apply_2(Object input) {
        return apply((x.q_2) input);
    }
}
