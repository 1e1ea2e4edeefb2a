// Stand-in for play-services-tasks' Task: only the members the dispatchers call.
package w7;

public class o_2 {
    private Object result;
    private Exception exception;
    private boolean complete;

    public static o_2 forResult(Object value) {
        o_2 task = new o_2();
        task.result = value;
        task.complete = true;
        return task;
    }

    /** Whether it completed successfully. */
    public boolean k() {
        return complete && exception == null;
    }

    public Exception g() {
        return exception;
    }

    public Object h() {
        return result;
    }
}
