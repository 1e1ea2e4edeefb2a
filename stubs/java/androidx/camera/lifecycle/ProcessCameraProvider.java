// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle), which no served
// package has. Binds use cases to a lifecycle owner and unbinds them when that owner is destroyed.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    /**
     * Unlike CameraX, which initializes itself with the context first, this returns an already
     * completed future and ignores the context.
     */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(INSTANCE);
        return future;
    }

    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            setBound(useCase, selector);
            bound.add(useCase);
        }
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner o) {
                // Destroying any one owner unbinds every bound use case, unlike CameraX, which
                // unbinds only that owner's.
                unbindAll();
            }
        });
    }

    public void unbindAll() {
        for (UseCase useCase : bound) setBound(useCase, null);
        bound.clear();
    }

    private static void setBound(UseCase useCase, CameraSelector selector) {
        try {
            Field f = UseCase.class.getDeclaredField("boundCamera");
            f.setAccessible(true);
            f.set(useCase, selector);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
