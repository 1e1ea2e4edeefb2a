// Stand-in for play-services-tasks' Tasks (j = forResult): only the members the dispatchers call.
package g4;

public final class j_2 {
    private j_2() {
    }

    public static w7.o_2 j(Object value) {
        return w7.o_2.forResult(value);
    }
}
