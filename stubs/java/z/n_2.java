// Stand-in for an unidentified CameraX-side interface (obfuscated z.n_2) that AppServiceHub
// implements; which of AppServiceHub's members belong to it is a guess.
package z;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public interface n_2 {
    void b(r0_2 r);

    Future<List<Object>> i(ArrayList<?> responses, int domain, int i);
}
