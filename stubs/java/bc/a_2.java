// Stand-in for LINE SDK's internal ChannelServiceHttpClient (h = set headers, b = read the response): only the members the dispatchers call.
package bc;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

public final class a_2 {
    private a_2() {
    }

    public static void h(HttpURLConnection connection, Map<String, String> headers) {
        for (Map.Entry<String, String> e : headers.entrySet()) {
            connection.setRequestProperty(e.getKey(), e.getValue());
        }
    }

    public static tb.a_2 b(HttpURLConnection connection, Object parser, Object errorParser) throws IOException {
        int code = connection.getResponseCode();
        return new tb.a_2(code >= 200 && code < 300 ? tb.b_2.SUCCESS : tb.b_2.SERVER_ERROR, null);
    }
}
