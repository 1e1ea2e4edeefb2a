// Stand-in for an appcompat-internal view callback (e = handle the view's action): only the members the dispatchers call.
package androidx.appcompat.widget;

public interface n_2 {
    boolean e(android.view.View view);
}
