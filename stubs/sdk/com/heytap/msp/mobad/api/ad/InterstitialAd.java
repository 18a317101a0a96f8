/* Stand-in for the OPPO-family ad SDK (com.heytap.msp.mobad.api), not bundled here: plain, called members only. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.util.Log;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

/** A loaded interstitial, once shown, is closed after SHOW_MILLIS. */
public class InterstitialAd {
    public static final String TAG = "InterstitialAd";
    public static final long SHOW_MILLIS = 5000;
    private final String posId;
    private IInterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Activity activity, String posId) {
        this.posId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.i(TAG, "load " + posId);
        MobAdManager.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (MobAdManager.fills(posId)) {
                    loaded = true;
                    listener.onAdReady();
                } else {
                    listener.onAdFailed(1001, "no ad for position " + posId);
                }
            }
        });
    }

    public void showAd() {
        if (!loaded || destroyed) {
            return;
        }
        loaded = false;
        MobAdManager.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        });
        // Here the ad closes itself SHOW_MILLIS after showing, with nothing drawn; the real
        // interstitial stays until the user closes it.
        MobAdManager.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdClose();
            }
        }, SHOW_MILLIS);
    }

    public void destroyAd() {
        destroyed = true;
    }
}
