/* Stand-in for the OPPO-family ad SDK (com.heytap.msp.mobad.api), not bundled here: plain, called members only. */
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {
    void onAdReady();

    void onAdClose();

    void onAdClick();

    void onAdFailed(int errCode, String errMsg);

    void onAdFailed(String errMsg);

    void onAdShow();
}
