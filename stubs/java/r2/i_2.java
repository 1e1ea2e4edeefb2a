// Stand-in for SwipeRefreshLayout's refresh listener as the library names it (b = onRefresh): the served
// OnRefreshListener's onRefresh hands on to b().
package r2;

public interface i_2 extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    void b();

    @Override
    default void onRefresh() {
        b();
    }
}
