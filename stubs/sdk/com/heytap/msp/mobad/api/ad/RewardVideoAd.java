/* Stand-in for the OPPO-family ad SDK (com.heytap.msp.mobad.api), not bundled here: plain, called members only. */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/** A loaded video is ready until shown once; a shown video plays through and rewards. */
public class RewardVideoAd {
    private final String posId;
    private final IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        MobAdManager.post(new Runnable() {
            @Override
            public void run() {
                if (MobAdManager.fills(posId)) {
                    ready = true;
                    listener.onAdSuccess();
                } else {
                    listener.onAdFailed(1001, "no ad for position " + posId);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        MobAdManager.post(new Runnable() {
            @Override
            public void run() {
                // All three callbacks arrive in one looper turn here, with no playback; the real
                // SDK plays the video before they come.
                listener.onVideoPlayStart();
                listener.onVideoPlayComplete();
                listener.onReward();
            }
        });
    }
}
