// Stand-in for Facebook's codeless/suggested-events start task: only the members the dispatchers call.
package g4;

public class t_2 implements Runnable {
    public final String appId;
    public final int kind;

    public t_2(String appId, int kind) {
        this.appId = appId;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
