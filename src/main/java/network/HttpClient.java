/*
 * Keeps one static OkHttp client. A plain default client is used until init replaces it with one
 * built from an HttpConfig. ApiManager.build reads getClient() each time, so clients built after
 * init inherit its settings.
 */
package network;

import java.util.concurrent.TimeUnit;

import app.network.LoggingInterceptor;
import okhttp3.OkHttpClient;

/**
 * The OkHttp client that every request shares, built from the application's HttpConfig.
 */
public class HttpClient {
    /**
     * Default OkHttp settings apply until init runs.
     */
    private static OkHttpClient client = new OkHttpClient();

    public static void init(HttpConfig config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(config.retry)
                .readTimeout(config.readTimeout, TimeUnit.SECONDS);
        if (!config.timeout) {
            // In OkHttp, 0 means no limit, so turning timeouts off lets connects and writes wait
            // indefinitely.
            builder.connectTimeout(0, TimeUnit.SECONDS).writeTimeout(0, TimeUnit.SECONDS);
        }
        if (config.debug) {
            builder.addInterceptor(new LoggingInterceptor());
        }
        // Clients already derived from the old instance keep the old settings.
        client = builder.build();
    }

    public static OkHttpClient getClient() {
        return client;
    }
}
