// Stand-in for lifecycle's SavedStateHandleSupport (e = the activity's saved-state-handles view model): only the members the dispatchers call.
package androidx.lifecycle;

public final class l_2 {
    private l_2() {
    }

    public static p0_2 e(ViewModelStoreOwner owner) {
        return new ViewModelProvider(owner, new ViewModelProvider.NewInstanceFactory()).get(p0_2.class);
    }
}
