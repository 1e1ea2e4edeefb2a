/*
 * A ViewPager whose swipe paging can be switched off: while swipeEnabled is false, both touch
 * hooks return false, so the pager neither takes drags from its children nor moves pages by touch.
 */
package tw.com.ixritix.forum;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyNoneSwipeViewPager extends ViewPager {
    /**
     * Starts true, so the pager acts like a plain ViewPager until setSwipeEnabled(false) is
     * called.
     */
    public boolean swipeEnabled = true;

    public MyNoneSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Passing to super only when enabled keeps child views getting their touches while swiping
        // is off.
        if (swipeEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (swipeEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setSwipeEnabled(boolean swiping) {
        swipeEnabled = swiping;
    }
}
