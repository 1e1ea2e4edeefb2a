// Stand-in for LINE SDK's internal OpenChat API client holder (c = its talk API client): only the members the dispatchers call.
package vb;

import android.net.Uri;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class c_2 {
    public static final class Client {
        public Object b;

        public HttpURLConnection c(Uri uri, int contentLength) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setFixedLengthStreamingMode(contentLength);
            return connection;
        }
    }

    public static final class Api {
        public Uri a;
        public Client b = new Client();
    }

    public Api c = new Api();
}
