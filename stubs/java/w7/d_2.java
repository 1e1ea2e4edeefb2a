// Stand-in for play-services-tasks' OnCompleteListener: only the members the dispatchers call.
package w7;

public interface d_2 {
    void j(o_2 task);
}
