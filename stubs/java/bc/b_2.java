// Stand-in for a library-internal stream reader (a = read the stream into an object): only the members the dispatchers call.
package bc;

import java.io.IOException;
import java.io.InputStream;

public interface b_2 {
    Object a(InputStream stream) throws IOException;
}
