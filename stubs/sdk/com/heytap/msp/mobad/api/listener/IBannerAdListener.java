/* Stand-in for the OPPO-family ad SDK (com.heytap.msp.mobad.api), not bundled here: plain, called members only. */
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener {
    void onAdClick();

    void onAdClose();

    void onAdFailed(String errMsg);

    void onAdFailed(int errCode, String errMsg);

    void onAdReady();

    void onAdShow();
}
