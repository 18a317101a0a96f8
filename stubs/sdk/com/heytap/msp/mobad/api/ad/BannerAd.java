/* Stand-in for the OPPO-family ad SDK (com.heytap.msp.mobad.api), not bundled here: plain, called members only. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {
    private final String posId;
    private final View adView;
    private IBannerAdListener listener;
    private boolean destroyed;

    public BannerAd(Activity activity, String posId) {
        this.posId = posId;
        adView = new View(activity);
        adView.setMinimumHeight(150);
        adView.setBackgroundColor(Color.rgb(255, 200, 0));
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return adView;
    }

    public void loadAd() {
        MobAdManager.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                // Here the answer rests on the position ID alone, and onAdShow follows onAdReady
                // at once; the real SDK waits on its ad server.
                if (MobAdManager.fills(posId)) {
                    listener.onAdReady();
                    listener.onAdShow();
                } else {
                    listener.onAdFailed(1001, "no ad for position " + posId);
                }
            }
        });
    }

    /** Takes the banner's view off the screen. */
    public void destroyAd() {
        destroyed = true;
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
