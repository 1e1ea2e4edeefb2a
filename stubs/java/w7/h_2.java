// Stand-in for play-services-tasks' SuccessContinuation: only the members the dispatchers call.
package w7;

public interface h_2 {
    o_2 t(Object result);
}
