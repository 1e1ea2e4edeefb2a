// Stand-in for an internal file callback: only the members the dispatchers call.
package o4;

import java.io.File;

public interface j_2 {
    void c(File file);
}
