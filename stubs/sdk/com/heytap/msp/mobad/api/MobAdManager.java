/* Stand-in for the OPPO-family ad SDK (com.heytap.msp.mobad.api), not bundled here: plain, called members only. */
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.heytap.msp.mobad.api.listener.IInitListener;

public class MobAdManager {
    public static final String TAG = "MobAdManager";
    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    /** An empty app ID fails; any other succeeds. The answer is posted to the main looper. */
    public void init(Context context, final String appId, InitParams params, final IInitListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (appId == null || appId.isEmpty()) {
                    listener.onFailed("empty app id");
                } else {
                    listener.onSuccess();
                }
            }
        });
    }

    public void exit(Context context) {
        Log.i(TAG, "exit");
    }

    /** Runs a callback on the main looper, as the SDK's callbacks arrive. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    /** A position ID that is empty or "0" gets no ad. */
    public static boolean fills(String posId) {
        return posId != null && !posId.isEmpty() && !"0".equals(posId);
    }
}
