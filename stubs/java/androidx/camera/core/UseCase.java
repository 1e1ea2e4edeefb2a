// Stand-in for CameraX's UseCase (androidx.camera:camera-core), which no served package has.
package androidx.camera.core;

public abstract class UseCase {
    /** The camera this use case is bound to, or null while unbound. */
    CameraSelector boundCamera;

    public final boolean isBound() {
        return boundCamera != null;
    }
}
