// Stand-in for one entry of a library's ordered result list (kept sorted by info.order).
package loading;

public final class LoadMoreCoroutine {
    public static final class Info {
        public final int order;

        public Info(int order) {
            this.order = order;
        }
    }

    public final Info info;
    private final String text;

    public LoadMoreCoroutine(Info info, String text) {
        this.info = info;
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
