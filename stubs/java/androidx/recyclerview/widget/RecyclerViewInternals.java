// Stand-in for the RecyclerView internals that its ViewInfoStore callback (processAppeared /
// processDisappeared) calls and that are not public in recyclerview 1.2.1: Recycler.unscrapView,
// RecyclerView.addAnimatingView (private, reached by reflection), ViewHolder.isRemoved and
// RecyclerView.postAnimationRunner. It lives in the library's package to reach the package-private ones.
package androidx.recyclerview.widget;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class RecyclerViewInternals {
    private RecyclerViewInternals() {}

    public static void unscrapView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        recyclerView.mRecycler.unscrapView(holder);
    }

    public static void addAnimatingView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        try {
            Method m = RecyclerView.class.getDeclaredMethod("addAnimatingView", RecyclerView.ViewHolder.class);
            m.setAccessible(true);
            m.invoke(recyclerView, holder);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isRemoved(RecyclerView.ViewHolder holder) {
        return holder.isRemoved();
    }

    public static void postAnimationRunner(RecyclerView recyclerView) {
        recyclerView.postAnimationRunner();
    }
}
