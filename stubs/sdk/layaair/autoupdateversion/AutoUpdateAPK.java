/* Stand-in for the LayaAir game engine (layaair.*), not bundled here: plain, called members only. */
package layaair.autoupdateversion;

import android.content.Context;
import android.webkit.ValueCallback;

/** No newer version is known here: the check reports 1 at once. */
public class AutoUpdateAPK {
    public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
        callback.onReceiveValue(1);
    }
}
