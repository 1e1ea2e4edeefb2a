// Stand-in for LINE SDK's internal ChannelServiceHttpClient helpers (a = auth headers, e = response parser): only the members the dispatchers call.
package ac;

import java.util.LinkedHashMap;

public final class i_2 {
    public static final Object e = new Object();

    private i_2() {
    }

    public static LinkedHashMap<String, String> a(zb.c_2 token) {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("Authorization", "Bearer " + token.accessToken);
        return headers;
    }
}
