// Stand-in for the obfuscated u_2 that a saved-state provider keeps as its registry: wraps the served SavedStateRegistry.
package androidx.appcompat.widget;

public class u_2 {
    public final androidx.savedstate.SavedStateRegistry registry;

    public u_2(androidx.savedstate.SavedStateRegistry registry) {
        this.registry = registry;
    }
}
