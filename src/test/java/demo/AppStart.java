/*
 * Drives a whole app start under Robolectric and prints each screen instead of asserting anything.
 * The config server's address reaches the app through the config.server system property, and the
 * loop then follows started activities one at a time. show runs the main looper, then prints the
 * activity, the ad IDs in FirstActivity's static fields, its view tree through dump and any dialog
 * still showing. next runs ten seconds of looper time before taking the next started activity. The
 * run stops when an activity starts no other.
 */
package demo;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as its host would (not a test): the config server on loopback, the launcher
 * activity, the permission prompt answered by granting, then each activity the app starts, printing
 * what is on screen at each step. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        HttpServer server = ConfigServer.start(0);
        // Set before FirstActivity is built, since the launcher reads the address while starting.
        System.setProperty("config.server", ConfigServer.address(server));
        Activity activity = show(Robolectric.buildActivity(FirstActivity.class).setup().get());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            System.out.println(">> granting " + Arrays.toString(request.requestedPermissions));
            // Granting on the shadow application triggers no callback, so the result is delivered
            // by hand with every entry PERMISSION_GRANTED.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        Intent next;
        while ((next = next(activity)) != null) {
            // The class is loaded by the intent's component name and built with the same intent,
            // so its extras arrive.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = show(Robolectric.buildActivity(type, next).setup().get());
        }
        server.stop(0);
    }

    private static Intent next(Activity activity) {
        // Ten seconds covers delayed starts such as the launcher's three-second wait before
        // opening the next screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) { // the permission prompt, answered above
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    private static Activity show(Activity activity) {
        shadowOf(getMainLooper()).idle();
        System.out.println(">> on screen: " + activity.getClass().getSimpleName() + "  ad IDs: video=" + FirstActivity.VIDEO
                + " splash=" + FirstActivity.SPLASH + " banner=" + FirstActivity.BANNER + " inter=" + FirstActivity.INTER
                + " native=" + FirstActivity.NATIVE);
        dump(activity.getWindow().getDecorView().findViewById(android.R.id.content), "   ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   over it: " + dialog.getClass().getSimpleName());
        }
        return activity;
    }

    private static void dump(View view, String indent) {
        // A view without an ID prints no name; one with an ID prints its resource entry name after
        // a hash, such as #ll.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getSimpleName() + id + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of children is indented three more spaces.
                dump(((ViewGroup) view).getChildAt(i), indent + "   ");
            }
        }
    }
}
