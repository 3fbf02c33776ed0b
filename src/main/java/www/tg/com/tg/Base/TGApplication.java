/*
 * Sets up process-wide state when the app starts: stores itself as the static context returned by
 * getContext, loads a shared typeface from assets, configures the HTTP client and initializes the
 * database layer. getContext returns null until onCreate has run.
 */
package www.tg.com.tg.Base;

import cache.CacheMode;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import app.database.DatabaseFactory;
import network.HttpClient;
import network.HttpConfig;

public class TGApplication extends Application {
    private static Context context;
    public static Typeface typeface;

    public static Context getContext() {
        return context;
    }

    private void initHttpClient() {
        HttpConfig config = new HttpConfig(this)
                .cacheMode(CacheMode.DEFAULT)
                .retry(false)
                .timeout(false)
                .readTimeout(60)
                .debug(false);
        HttpClient.init(config);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        typeface = Typeface.createFromAsset(getAssets(), "fonts/YaHei_Light.ttf");
        initHttpClient();
        DatabaseFactory.init();
    }
}
