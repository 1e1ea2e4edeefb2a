// Stand-in for a library's cancellation callback (see CancelEvent).
package results;

public interface CancelListener {
    void onCancelled(CancelEvent result);
}
