// Stand-in for LINE SDK's internal LineApiResponse: only the members the dispatchers call.
package tb;

import com.linecorp.linesdk.LineApiError;

public class a_2 {
    public final tb.b_2 code;
    public final Object data;

    public a_2(tb.b_2 code, Object data) {
        this.code = code;
        this.data = data;
    }

    public static a_2 a(tb.b_2 code, LineApiError error) {
        return new a_2(code, error);
    }
}
