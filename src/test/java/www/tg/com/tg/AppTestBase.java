/*
 * Gives each Robolectric test a fresh PortalServer on a free port and points the app's API base
 * URL at it through the heat.api.url property. It also grants the permissions the screens ask for.
 * The wait helpers combine looper idling with short real-time sleeps, so work finishing on other
 * threads gets a chance to post back. loggedIn creates an account on the server and writes the
 * preferences a signed-in app reads, so a screen built afterwards starts as that user.
 */
package www.tg.com.tg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.DoubleClickFilter;
import app.util.PreferenceUtils;
import stub.server.PortalServer;
import www.tg.com.tg.Base.TGApplication;

/**
 * Starts the portal stand-in on a free port for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected PortalServer server;

    @Before
    public void startServer() throws Exception {
        // The looper clock starts anew in each test, but the filter keeps the last test's tap.
        DoubleClickFilter.isFastDoubleClick(Integer.MIN_VALUE);
        // Port 0 lets the system pick a free port, so tests do not clash; port() reports the port
        // that was chosen.
        server = PortalServer.start(0);
        // Set before any screen is built, so that screens address this test's server.
        System.setProperty("heat.api.url", "http://127.0.0.1:" + server.port() + "/");
        shadowOf((android.app.Application) TGApplication.getContext()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // The ten seconds are wall-clock time, not looper time, so the limit holds even when
        // idling runs nothing.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs anything already posted before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // The short sleep gives other threads time to finish and post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String waitForToast() {
        // Any toast already shown in this test satisfies the wait, so the returned text is what
        // should be checked.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent waitForStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from its queue, so the one-element array keeps
        // the first non-null result for the return.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps a view, a second after any earlier tap so that the double-click filter lets it through. */
    protected static void click(Activity activity, int id) {
        // Advancing the looper clock, rather than sleeping, is what spaces the taps for the
        // filter.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View view = activity.findViewById(id);
        view.performClick();
        // Runs whatever the click posted before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers an account on the stand-in and stores its login as LoginUI would. */
    protected void loggedIn(String user) {
        // The account is created on the server and then signed in, so the stored id and token are
        // ones the server accepts.
        server.addUser(user, user + "@example.com", "secret1", false);
        String[] login = server.signIn(user, "secret1");
        put("user_id", login[0]);
        put("token", login[1]);
        put("userName", user);
        put("password", "secret1");
        put("isFirstRun", false);
    }

    protected static void put(String key, Object value) {
        PreferenceUtils.putPreference(TGApplication.getContext(), key, value);
    }
}
