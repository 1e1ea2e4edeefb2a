/*
 * Builds an OkHttp client in the constructor and keeps it in the client field: 15-second read
 * timeout, 10-second connect timeout, and AuthHeaderInterceptor followed by
 * ResponseLogInterceptor, which run in that order.
 */
package tw.com.ixritix.forum.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class ApiHttpClient extends OkHttpClient {

    public final OkHttpClient client;

    public ApiHttpClient() {

        OkHttpClient.Builder builder = newBuilder();

        TimeUnit timeUnit = TimeUnit.SECONDS;

        builder.readTimeout(15, timeUnit);

        builder.connectTimeout(10, timeUnit);

        builder.addInterceptor(new AuthHeaderInterceptor());

        builder.addInterceptor(new ResponseLogInterceptor());

        this.client = builder.build();

    }

}
