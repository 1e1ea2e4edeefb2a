/*
 * Subclasses SwipeRefreshLayout without changing its behavior. The two-argument constructor is the
 * one layout inflation calls, and it passes the XML attributes through.
 */
package tw.com.ixritix.forum.other;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The app's pull-to-refresh container, inflated from layouts (R.id.swipe_refresh). */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
