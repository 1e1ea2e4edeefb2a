// Stand-in for CameraX's internal LifecycleOwner-like source: only the members the dispatchers call.
package z;

public interface f0_2 {
}
