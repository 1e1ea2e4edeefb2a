// Stand-in for the LINE SDK's authentication API client as its OpenID key resolver uses it: the
// discovery document and the JWKS are fetched over HTTPS (OkHttp) and parsed from JSON.
package jwks;

import android.net.Uri;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import jwk.Discovery;
import jwk.JsonWebKey;
import jwk.KeySet;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import result.Outcome;

public final class JwksProvider {
    /** Turns a JSON answer into its value. */
    public interface Parser {
        Object parse(JSONObject json) throws JSONException;
    }

    public static final Parser DISCOVERY_PARSER = json ->
            new Discovery(json.optString("issuer"), json.getString("jwks_uri"));

    public static final Parser JWKS_PARSER = json -> {
        JSONArray array = json.getJSONArray("keys");
        List<JsonWebKey> keys = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject key = array.getJSONObject(i);
            keys.add(new JsonWebKey(key.has("kid") ? key.getString("kid") : null,
                    key.optString("crv"), key.optString("x"), key.optString("y")));
        }
        return new KeySet(keys);
    };

    /** GETs a JSON document with headers and query parameters. */
    public static final class HttpClient {
        private final OkHttpClient client = new OkHttpClient();

        public Outcome fetch(Uri uri, Map<String, String> headers, Map<String, String> params, Parser parser) {
            HttpUrl base = HttpUrl.parse(uri.toString());
            if (base == null) {
                return Outcome.failure(-1, "bad url " + uri);
            }
            HttpUrl.Builder url = base.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
            Request.Builder request = new Request.Builder().url(url.build());
            for (Map.Entry<String, String> e : headers.entrySet()) {
                request.header(e.getKey(), e.getValue());
            }
            try (Response response = client.newCall(request.build()).execute()) {
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    return Outcome.failure(response.code(), body);
                }
                return Outcome.success(parser.parse(new JSONObject(body)));
            } catch (IOException | JSONException e) {
                return Outcome.failure(-1, e.toString());
            }
        }
    }

    public final HttpClient httpClient = new HttpClient();
    private final Uri discoveryUri;

    public JwksProvider(Uri discoveryUri) {
        this.discoveryUri = discoveryUri;
    }

    public Outcome loadConfiguration() {
        return httpClient.fetch(discoveryUri, java.util.Collections.emptyMap(),
                java.util.Collections.emptyMap(), DISCOVERY_PARSER);
    }
}
