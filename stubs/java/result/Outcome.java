// Stand-in for the LINE SDK's LineApiResponse as its OpenID key resolver uses it: a value, or a
// status and error message.
package result;

public final class Outcome {
    private final Object value;
    private final int status;
    private final String error;

    private Outcome(Object value, int status, String error) {
        this.value = value;
        this.status = status;
        this.error = error;
    }

    public static Outcome success(Object value) {
        return new Outcome(value, 0, null);
    }

    public static Outcome failure(int status, String error) {
        return new Outcome(null, status, error);
    }

    public boolean isSuccessful() {
        return status == 0;
    }

    public Object value() {
        if (!isSuccessful()) throw new IllegalStateException("no value: " + this);
        return value;
    }

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return "Outcome{status=" + status + ", value=" + value + ", error=" + error + "}";
    }
}
