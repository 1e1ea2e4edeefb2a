// Stand-in for Play services measurement's internal network-response callback (obfuscated r7.j0_2): only the members the dispatchers call.
package r7;

import java.io.IOException;
import java.util.Map;

public interface j0_2 {
    void k(String url, int responseCode, IOException exception, byte[] responseBody, Map<?, ?> headerFields);
}
