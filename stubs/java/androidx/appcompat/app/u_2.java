// Stand-in for appcompat's AppCompatDelegateImpl.PanelFeatureState (a = feature id, h = its menu): only the members the dispatchers call.
package androidx.appcompat.app;

public class u_2 {
    public int a;
    public j.l_2 h;
}
