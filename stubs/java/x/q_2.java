// Stand-in for CameraX's internal CameraX (d = camera executor, j = init future): only the members the dispatchers call.
package x;

import java.util.concurrent.Executor;

public class q_2 {
    public Executor d = Runnable::run;
    public a9.a_2 j = new c0.h_2(0, null);
}
