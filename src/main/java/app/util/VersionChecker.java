/*
 * One-shot update check. execute builds a fresh client with caching and logging off and fetches
 * the version text. It compares that text with the installed versionName. The listener hears only
 * about a newer version, and a failed call is just logged at debug level.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import api.ApiService;
import network.ApiManager;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import net.ResponseSubscriber;

import www.tg.com.tg.Base.TGApplication;

/**
 * Asks the portal for the latest app version off the main thread, and tells the listener on the
 * main thread only when it is newer than the installed one.
 */
public class VersionChecker {
    public interface UpdateListener {
        void onUpdateAvailable();
    }

    /**
     * Read when the reply arrives, not when execute runs, so it may still be set or replaced after
     * execute.
     */
    private UpdateListener listener;

    public void setUpdateListener(UpdateListener listener) {
        this.listener = listener;
    }

    public void execute() {
        final Context context = TGApplication.getContext();
        ApiManager.with(context)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .getLatestVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onSuccess(String latest) {
                        // A null version text, or a null installed versionName, counts as not
                        // newer.
                        if (listener != null && isNewer(latest, installedVersion(context))) {
                            listener.onUpdateAvailable();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        DebugLog.debug("VersionChecker", "no version: " + e.getMessage());
                    }
                });
    }

    private static String installedVersion(Context context) {
        try {
            // versionName can be null when the package declares none; isNewer then answers false.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // With "0" as the installed version, any reply with a non-zero part counts as newer.
            return "0";
        }
    }

    /** Compares dotted version numbers part by part: "1.10" is newer than "1.9". */
    static boolean isNewer(String latest, String installed) {
        if (latest == null || installed == null) {
            return false;
        }
        String[] a = latest.trim().split("\\.");
        String[] b = installed.trim().split("\\.");
        // Missing parts count as 0, so "1.2" equals "1.2.0"; "1.10" against "1.9" compares 10 with
        // 9 and is newer.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int number(String part) {
        try {
            // Non-digits are stripped first, so "2-beta" reads as 2; a part with no digits, or one
            // too long for int, reads as 0.
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
