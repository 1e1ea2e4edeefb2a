// Stand-in for Crashlytics' log-write task (obfuscated o9.j_2): writes a timestamped message to the controller's log.
package o9;

public class j_2 implements Runnable {
    public final app.cache.m_2.Controller controller;
    public final long timestamp;
    public final String message;

    public j_2(app.cache.m_2.Controller controller, long timestamp, String message) {
        this.controller = controller; this.timestamp = timestamp; this.message = message;
    }

    @Override
    public void run() {
        controller.log.add(timestamp + " " + message);
    }
}
