// Stand-in for Facebook's FetchedAppSettings (j = the feature flag): only the members the dispatchers call.
package x4;

public class z_2 {
    public boolean j;
}
