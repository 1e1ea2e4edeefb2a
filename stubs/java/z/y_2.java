// Stand-in for CameraX's internal DeferrableSurface: only the members the dispatchers call.
package z;

public class y_2 {
}
