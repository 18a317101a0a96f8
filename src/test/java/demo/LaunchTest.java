/*
 * Checks the launch path under Robolectric: the application's game-center setup, FirstActivity's
 * permission request and ad-ID download from the config server, and SplashActivity's hand-off to
 * MainActivity after a shown, failed or interrupted splash ad. The ID fields and
 * SplashActivity.APP_ID are static and outlive each activity, so resetIds sets them back before
 * every test. The server address goes in through the config.server system property. launch answers
 * the permission prompt with every result 0, which is PERMISSION_GRANTED, and started gives the
 * class name of the next started activity or null.
 */
package demo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.nearme.game.sdk.GameCenterSDK;
import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void resetIds() {
        // The stub ads never fill "0", so a test that reads any other value knows the server set
        // it.
        FirstActivity.SPLASH = FirstActivity.BANNER = FirstActivity.INTER = FirstActivity.NATIVE = FirstActivity.VIDEO = "0";
        SplashActivity.APP_ID = "YOUR_APP_ID";
    }

    private static void idle(long seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Starts FirstActivity against the given server address and answers its permission prompt. */
    private static FirstActivity launch(String server) {
        System.setProperty("config.server", server);
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        first.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        shadowOf(first).getNextStartedActivity(); // the permission prompt itself
        return first;
    }

    @Test
    public void appStartsWithGameCenterAndLauncher() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Creating the application is expected to have handed the game-center SDK this key.
        assertEquals("YOUR_GAME_APP_KEY", GameCenterSDK.getInstance().appKey);
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertEquals(Arrays.asList("android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION"), Arrays.asList(shadowOf(first).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void servedIdsOpenSplashAfterThreeSeconds() throws Exception {
        HttpServer server = ConfigServer.start(0);
        try {
            FirstActivity first = launch(ConfigServer.address(server));
            // No looper idle has run, so the download is done by the time launch returns.
            assertEquals("945100002", FirstActivity.VIDEO);
            assertEquals("887300002", FirstActivity.SPLASH);
            assertEquals("945100101", FirstActivity.BANNER);
            assertEquals("945100202", FirstActivity.INTER);
            assertEquals("945100301", FirstActivity.NATIVE);
            // The next screen opens at the three-second mark: nothing at 2 s, SplashActivity at 3
            // s, with the launcher finishing itself.
            idle(2);
            assertNull(started(first));
            idle(1);
            assertEquals(SplashActivity.class.getName(), started(first));
            assertTrue(first.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void serverDownOrNotFoundKeepsIdsAndOpensMain() throws Exception {
        HttpServer server = ConfigServer.start(0);
        String address = ConfigServer.address(server);
        // First a path the server has no page for, then the base address with the server stopped;
        // both keep the placeholder IDs and open MainActivity instead of SplashActivity.
        for (String url : new String[] {address + "/missing", address}) {
            if (url.equals(address)) {
                server.stop(0);
            }
            FirstActivity first = launch(url);
            assertEquals("0", FirstActivity.SPLASH);
            assertEquals("0", FirstActivity.VIDEO);
            idle(3);
            assertEquals(MainActivity.class.getName(), started(first));
        }
    }

    @Test
    public void stalledServerTimesOutAndOpensMain() throws Exception {
        ServerSocket stalled = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()); // accepts, never answers
        // Closes the socket after 20 s if nothing else has; as a daemon the thread can't keep the
        // JVM alive.
        Thread closer = new Thread(() -> {
            try {
                Thread.sleep(20000);
                stalled.close();
            } catch (Exception e) {
            }
        });
        closer.setDaemon(true);
        closer.start();
        long start = System.nanoTime();
        FirstActivity first = launch("http://127.0.0.1:" + stalled.getLocalPort());
        // The launch must give up within 10 s of real time, so the download needs a timeout below
        // that.
        assertTrue(System.nanoTime() - start < Duration.ofSeconds(10).toNanos());
        idle(3);
        assertEquals(MainActivity.class.getName(), started(first));
        stalled.close();
    }

    @Test
    public void dismissedSplashAdOpensMain() {
        FirstActivity.SPLASH = "887300002";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The stub shows the splash ad as soon as the looper runs and dismisses it 5000 ms later,
        // so nothing has started at 1 s and MainActivity has by 6 s.
        idle(1);
        assertNull(started(splash));
        idle(5);
        assertEquals(MainActivity.class.getName(), started(splash));
    }

    @Test
    public void initOrAdFailureOpensMainThreeSecondsLater() {
        // An empty app ID fails the stub's init; the placeholder ID passes it, but the empty
        // position gets no ad. Either way MainActivity must open 3 s later: not by 2900 ms, but by
        // 3900 ms.
        for (String appId : new String[] {"", "YOUR_APP_ID"}) {
            SplashActivity.APP_ID = appId;
            FirstActivity.SPLASH = ""; // a position that gets no ad
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
            assertNull(started(splash));
            idle(1);
            assertEquals(MainActivity.class.getName(), started(splash));
        }
    }

    @Test
    public void backIsSwallowedAndResumingOpensMain() {
        FirstActivity.SPLASH = "887300002";
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // Returning true consumes Back, so no screen starts.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNull(started(splash));
        // Resuming after a pause is expected to open MainActivity at once, well before the stub's
        // 5000 ms dismissal.
        controller.pause().resume();
        assertEquals(MainActivity.class.getName(), started(splash));
    }
}
