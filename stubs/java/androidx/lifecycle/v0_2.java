// Stand-in for lifecycle's ViewModelProvider.Factory with extras (obfuscated v0_2): k() creates the view model. Only the members the dispatchers call.
package androidx.lifecycle;

public interface v0_2 {
    ViewModel k(Class<?> modelClass, e2.d_2 extras);
}
