/* Stand-in for the game center SDK (com.nearme.game.sdk), not bundled here: plain, called members only. */
package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.nearme.game.sdk.callback.GameExitCallback;

public class GameCenterSDK {
    public static final String TAG = "GameCenterSDK";
    private static GameCenterSDK instance;
    public final String appKey;

    private GameCenterSDK(String appKey) {
        this.appKey = appKey;
    }

    public static void init(String appKey, Context context) {
        instance = new GameCenterSDK(appKey);
        Log.i(TAG, "init " + appKey);
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    /** No game center app here: the request for the leisure page is logged. */
    public void jumpLeisureSubject() {
        Log.i(TAG, "jumpLeisureSubject");
    }

    /** The exit confirmation: confirming calls exitGame. */
    public void onExit(Activity activity, final GameExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.exitGame();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
