/* Stand-in for the game center SDK (com.nearme.game.sdk), not bundled here: plain, called members only. */
package com.nearme.game.sdk.common.util;

import android.app.Activity;
import android.os.Process;

public class AppUtil {
    /** Closes the game's screens and ends its process. */
    public static void exitGameProcess(Activity activity) {
        activity.finishAffinity();
        Process.killProcess(Process.myPid());
    }
}
