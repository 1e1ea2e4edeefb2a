// Stand-in for SwipeDismissBehavior's package-private swipe direction (material 1.4),
// which its accessibility dismiss command reads. Lives in the library's package to reach them.
package com.google.android.material.behavior;

public final class SwipeDismissAccess {
    private SwipeDismissAccess() {}

    public static int swipeDirection(SwipeDismissBehavior<?> behavior) { return behavior.swipeDirection; }
}
