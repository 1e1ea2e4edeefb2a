// Stand-in for Crashlytics' metadata task (not served here); kind 3 persists the changed user id.
package app.task;

import app.crash.CrashlyticsComponent;

public class IndexedTask implements Runnable {
    private final int kind;
    private final Object target;

    public IndexedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 3) {
            CrashlyticsComponent.UserMetadata metadata = (CrashlyticsComponent.UserMetadata) target;
            boolean[] changed = new boolean[1];
            String userId = metadata.userIdRef.get(changed);
            if (changed[0] && metadata.userIdRef.compareAndSet(userId, userId, true, false)) {
                metadata.persistedUserId = userId;
            }
        }
    }
}
