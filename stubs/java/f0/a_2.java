// Stand-in for CameraX's internal DeviceQuirks (a.g = get): only the members the dispatchers call.
package f0;

public class a_2 {
    public static final a_2 a = new a_2();

    public Object g(Class<?> quirk) {
        return null;
    }
}
