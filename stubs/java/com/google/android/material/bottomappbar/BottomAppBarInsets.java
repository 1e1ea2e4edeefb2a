// Stand-in for the private window-inset state of material 1.4.0's BottomAppBar that its own
// OnApplyWindowInsetsListener reads and writes: m1/n1/o1 = paddingBottom/Left/RightSystemWindowInsets,
// s1/u1/t1 = bottomInset/leftInset/rightInset, i1 = modeAnimator, h1_3 = menuAnimator,
// I() = setCutoutState(), H() = setActionMenuViewPosition(). The fields are private, so they are
// reached by reflection on the real bar.
package com.google.android.material.bottomappbar;

import android.animation.Animator;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reads and writes the wrapped bar's private inset fields and calls its private methods by
 * reflection, looking each up by its declared name. A missing member or a failed access throws
 * IllegalStateException, and a RuntimeException thrown inside an invoked method is rethrown
 * unchanged.
 */
public final class BottomAppBarInsets {
    private final BottomAppBar bar;

    public BottomAppBarInsets(BottomAppBar bar) {
        this.bar = bar;
    }

    private Object get(String name) {
        try {
            Field f = BottomAppBar.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(bar);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void set(String name, int value) {
        try {
            Field f = BottomAppBar.class.getDeclaredField(name);
            f.setAccessible(true);
            f.setInt(bar, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void call(String name) {
        try {
            Method m = BottomAppBar.class.getDeclaredMethod(name);
            m.setAccessible(true);
            m.invoke(bar);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean getM1() { return (Boolean) get("paddingBottomSystemWindowInsets"); }
    public boolean getN1() { return (Boolean) get("paddingLeftSystemWindowInsets"); }
    public boolean getO1() { return (Boolean) get("paddingRightSystemWindowInsets"); }
    public int getS1() { return (Integer) get("bottomInset"); }
    public void setS1(int v) { set("bottomInset", v); }
    public int getU1() { return (Integer) get("leftInset"); }
    public void setU1(int v) { set("leftInset", v); }
    public int getT1() { return (Integer) get("rightInset"); }
    public void setT1(int v) { set("rightInset", v); }
    public Animator getI1() { return (Animator) get("modeAnimator"); }
    public Animator getH1_3() { return (Animator) get("menuAnimator"); }
    public void I() { call("setCutoutState"); }
    public void H() { call("setActionMenuViewPosition"); }
}
