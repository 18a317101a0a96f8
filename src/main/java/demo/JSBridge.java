/*
 * Lets the game's script close the splash dialog: hideSplash posts the dismissal to the stored
 * activity's UI thread, so mMainActivity must be set first.
 */
package demo;

/**
 * Calls from the game's script into the app.
 */
public class JSBridge {

    public static MainActivity mMainActivity;

    // 游戏加载完成，隐藏启动画面
    public static void hideSplash() {
        mMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }
}
