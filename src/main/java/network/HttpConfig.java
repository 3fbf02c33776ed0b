/*
 * Collects the options that HttpClient.init reads directly from these package-private fields. By
 * default, retry and timeouts are on, the read timeout is 30 seconds, and logging is off. Each
 * setter returns this, so calls can be chained before the config is handed to init.
 */
package network;

import android.content.Context;

import cache.CacheMode;

/**
 * Settings for the shared HTTP client, set once by the application.
 */
public class HttpConfig {
    final Context context;
    CacheMode cacheMode = CacheMode.DEFAULT;
    boolean retry = true;
    boolean timeout = true;
    /**
     * Seconds, passed to readTimeout with TimeUnit.SECONDS.
     */
    int readTimeout = 30;
    /**
     * When true, init adds a LoggingInterceptor to the shared client.
     */
    boolean debug;

    public HttpConfig(Context context) {
        this.context = context;
    }

    public HttpConfig cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public HttpConfig retry(boolean retry) {
        this.retry = retry;
        return this;
    }

    /**
     * Whether the client's connect and write timeouts apply; the read timeout always does.
     */
    public HttpConfig timeout(boolean timeout) {
        this.timeout = timeout;
        return this;
    }

    public HttpConfig readTimeout(int seconds) {
        this.readTimeout = seconds;
        return this;
    }

    public HttpConfig debug(boolean debug) {
        this.debug = debug;
        return this;
    }
}
