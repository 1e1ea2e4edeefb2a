// Stand-in for the Facebook SDK's Utility.GraphMeRequestWithCacheCallback (obfuscated x4.y0_2):
// b gets the user's JSON, c the failure.
package x4;

import org.json.JSONObject;

public interface y0_2 {
    void b(JSONObject userInfo);

    void c(f4.o_2 error);
}
