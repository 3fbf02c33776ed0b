/*
 * Each ApiManager builds one Retrofit service over its own OkHttp client. That client is derived
 * from HttpClient's shared client, with logging and a disk cache added on request. The setters and
 * withConfig only store options. build() turns the logging and cache options into the client.
 * create() then combines that client with the configured base URL. build() must run before
 * create(), because client is only assigned there.
 */
package network;

import android.content.Context;

import api.ApiConfig;
import app.network.LoggingInterceptor;
import app.network.RetrofitProvider;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Builds the services of the portal: with(context), the options, build(), then create(ApiService.class).
 */
public class ApiManager {
    private final Context context;
    private boolean cacheEnabled;
    private boolean logEnabled;
    /**
     * Read only in create(), so withConfig takes effect whenever it is called before create().
     */
    private ApiConfig config = ApiConfig.DEFAULT;
    private OkHttpClient client;

    private ApiManager(Context context) {
        this.context = context;
    }

    public static ApiManager with(Context context) {
        return new ApiManager(context);
    }

    public ApiManager setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public ApiManager setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public ApiManager build() {
        // newBuilder() starts from the current shared client, so this client keeps the timeouts
        // and retry setting from HttpClient.init. It adds its interceptor and cache only to this
        // copy.
        OkHttpClient.Builder builder = HttpClient.getClient().newBuilder();
        if (logEnabled) {
            builder.addInterceptor(new LoggingInterceptor());
        }
        if (cacheEnabled) {
            // The cache lives in the app's cache directory and is capped at 10 * 1024 * 1024 =
            // 10,485,760 bytes.
            builder.cache(new Cache(context.getCacheDir(), 10 * 1024 * 1024));
        }
        client = builder.build();
        return this;
    }

    public ApiManager withConfig(ApiConfig config) {
        this.config = config;
        return this;
    }

    public <T> T create(Class<T> service) {
        // A new RetrofitProvider is made on every call, using whatever base URL the config holds
        // at that moment.
        return new RetrofitProvider(config.getBaseUrl(), client).createService(service);
    }
}
