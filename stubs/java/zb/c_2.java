// Stand-in for LINE SDK's internal InternalAccessToken: only the members the dispatchers call.
package zb;

public class c_2 {
    public final String accessToken;

    public c_2(String accessToken) {
        this.accessToken = accessToken;
    }
}
