// Stand-in for Firebase Crashlytics (not served here): the component that FirebaseApp hands out, with the
// user metadata that AppInitTask sets the user id on, and the background worker that persists it.
package app.crash;

import app.executor.TaskExecutor;
import java.util.concurrent.atomic.AtomicMarkableReference;

public class CrashlyticsComponent {
    public final Core core = new Core();

    public static class Core {
        public final Controller controller = new Controller();
    }

    public static class Controller {
        public final UserMetadata userMetadata = new UserMetadata();
    }

    public static class UserMetadata {
        /** The user id; the mark says it has changed and is not persisted yet. */
        public final AtomicMarkableReference<String> userIdRef = new AtomicMarkableReference<>(null, false);
        public final TaskExecutor executor = new TaskExecutor();
        /** The user id last persisted by the executor's task. */
        public volatile String persistedUserId;
    }
}
