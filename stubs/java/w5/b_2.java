// Stand-in for datatransport's SynchronizationGuard.CriticalSection: only the members the dispatchers call.
package w5;

public interface b_2 {
    Object execute();
}
