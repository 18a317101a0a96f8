/* Stand-in for the OPPO-family ad SDK (com.heytap.msp.mobad.api), not bundled here: plain, called members only. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/** Fetches on construction: a filled splash is shown, then dismissed after SHOW_MILLIS. */
public class SplashAd {
    public static final long SHOW_MILLIS = 5000;
    private boolean destroyed;

    public SplashAd(Activity activity, final String posId, final ISplashAdListener listener, SplashAdParams params) {
        MobAdManager.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (!MobAdManager.fills(posId)) {
                    listener.onAdFailed(1001, "no ad for position " + posId);
                    return;
                }
                // Nothing is drawn here; the real SplashAd shows the ad on the activity before
                // calling onAdShow.
                listener.onAdShow();
                MobAdManager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed) {
                            listener.onAdDismissed();
                        }
                    }
                }, SHOW_MILLIS);
            }
        });
    }

    public void destroyAd() {
        destroyed = true;
    }
}
