// Stand-in for a library-internal stream-to-text reader: only the members the dispatchers call.
package t8;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the stream to its end and decodes the bytes as UTF-8.
 */
public class e_2 {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    public String a(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = stream.read(buffer)) != -1) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
