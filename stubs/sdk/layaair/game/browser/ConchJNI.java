/* Stand-in for the LayaAir game engine (layaair.*), not bundled here: plain, called members only. */
package layaair.game.browser;

import android.util.Log;

/** Hands a script to the game; here the script is logged. */
public class ConchJNI {
    public static final String TAG = "ConchJNI";

    public static void RunJS(String script) {
        Log.i(TAG, script);
    }
}
