// Stand-in for me.jessyan.progressmanager.ProgressManager (not served): an OkHttp interceptor that
// reports the reading of each response body to the listeners added for its URL.
package me.jessyan.progressmanager;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import me.jessyan.progressmanager.body.ProgressInfo;
import me.jessyan.progressmanager.body.ProgressResponseBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class ProgressManager {
    private static volatile ProgressManager instance;

    /**
     * The library holds these in a WeakHashMap; here they stay strongly referenced and are never
     * removed.
     */
    private final Map<String, List<ProgressListener>> responseListeners = new ConcurrentHashMap<>();

    public final Interceptor interceptor = chain -> wrapResponseBody(chain.proceed(chain.request()));

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        if (instance == null) {
            synchronized (ProgressManager.class) {
                if (instance == null) {
                    instance = new ProgressManager();
                }
            }
        }
        return instance;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(interceptor);
    }

    public void addResponseListener(String url, ProgressListener listener) {
        List<ProgressListener> list = responseListeners.get(url);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            responseListeners.put(url, list);
        }
        list.add(listener);
    }

    private Response wrapResponseBody(Response response) {
        String url = response.request().url().toString();
        List<ProgressListener> listeners = responseListeners.get(url);
        if (listeners == null || response.body() == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listeners)).build();
    }
}
