// Stand-in for Firebase Crashlytics' component registrar (not served here): gives FirebaseApp the
// CrashlyticsComponent stand-in; the manifest names it under ComponentDiscoveryService.
package app.crash;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import java.util.Collections;
import java.util.List;

public class CrashlyticsRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.of(new CrashlyticsComponent(), CrashlyticsComponent.class));
    }
}
