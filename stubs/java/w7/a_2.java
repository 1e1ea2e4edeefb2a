// Stand-in for play-services-tasks' Continuation: only the members the dispatchers call.
package w7;

public interface a_2 {
    Object s(o_2 task);
}
