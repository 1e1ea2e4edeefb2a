// Stand-in for lifecycle's ViewModelInitializer (obfuscated e2.e_2): a = the view-model class, b = its
// initializer from CreationExtras. Only the members the dispatchers call.
package e2;

import kotlin.jvm.functions.Function1;

public class e_2 {
    public final Class<?> a;
    public final Function1<d_2, ?> b;

    public e_2(Class<?> a, Function1<d_2, ?> b) { this.a = a; this.b = b; }
}
