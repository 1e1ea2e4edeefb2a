// Stand-in for CameraX's internal device quirk: only the members the dispatchers call.
package f0;

public class b_2 {
}
