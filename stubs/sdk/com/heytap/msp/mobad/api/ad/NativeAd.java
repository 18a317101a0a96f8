/* Stand-in for the OPPO-family ad SDK (com.heytap.msp.mobad.api), not bundled here: plain, called members only. */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;

import java.util.Collections;
import java.util.List;

public class NativeAd {
    public static final String TAG = "NativeAd";
    private final String posId;
    private final INativeAdListener listener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        Log.i(TAG, "load " + posId);
        MobAdManager.post(new Runnable() {
            @Override
            public void run() {
                if (MobAdManager.fills(posId)) {
                    // Here the data is made from the position ID with no request; the real SDK
                    // returns ads fetched from its server.
                    listener.onAdSuccess(Collections.singletonList(new Data(posId)));
                } else {
                    listener.onAdFailed(new NativeAdError(1001, "no ad for position " + posId));
                }
            }
        });
    }

    /** One ad of the position; its files are addressed by the position ID. */
    private static class Data implements INativeAdData {
        private final String posId;

        Data(String posId) {
            this.posId = posId;
        }

        private INativeAdFile file(final String name) {
            return new INativeAdFile() {
                @Override
                public String getUrl() {
                    return "https://ad.invalid/" + posId + "/" + name + ".png";
                }
            };
        }

        @Override
        public boolean isAdValid() {
            // Fixed at true here, so held data never goes stale; real native ad data can stop
            // being valid.
            return true;
        }

        @Override
        public void onAdClick(View view) {
            Log.i(TAG, "click " + posId);
        }

        @Override
        public void onAdShow(View view) {
            Log.i(TAG, "show " + posId);
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            return Collections.singletonList(file("img"));
        }

        @Override
        public List<INativeAdFile> getIconFiles() {
            return Collections.singletonList(file("icon"));
        }

        @Override
        public INativeAdFile getLogoFile() {
            return file("logo");
        }

        @Override
        public String getTitle() {
            return "Ad " + posId;
        }

        @Override
        public String getDesc() {
            return "Native ad of position " + posId;
        }
    }
}
