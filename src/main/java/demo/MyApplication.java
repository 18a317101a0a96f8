/*
 * Initializes the game center SDK with the app key when the process starts, and installs MultiDex
 * in attachBaseContext so secondary dex files load early.
 */
package demo;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.nearme.game.sdk.GameCenterSDK;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
    
        super.onCreate();
        //参数1:游戏的APP KEY  参数2:游戏的Context
        GameCenterSDK.init("YOUR_GAME_APP_KEY", getApplicationContext());
    }
    
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }
}
