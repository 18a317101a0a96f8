/* Stand-in for the OPPO-family ad SDK (com.heytap.msp.mobad.api), not bundled here: plain, called members only. */
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(int errCode, String errMsg);

    void onAdFailed(String errMsg);

    void onVideoPlayError(String errMsg);

    void onVideoPlayClose(long playedMillis);

    void onAdClick(long playedMillis);

    void onVideoPlayComplete();

    void onVideoPlayStart();

    void onReward(Object... objects);
}
