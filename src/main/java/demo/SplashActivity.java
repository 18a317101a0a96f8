/*
 * Shows a full-screen splash ad before opening MainActivity. onCreate sets up the window and calls
 * initData, which initializes the ad manager. On success, fetchSplashAd builds a SplashAd with
 * this activity as its listener. Ad callbacks then route to next(): at once when the ad is
 * dismissed, or after a 3000 ms delay when it fails. onResume also calls next() when the user
 * returns after pausing, and onDestroy releases the ad.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.hongshu.kzds.vivo.R;

public class SplashActivity extends Activity implements ISplashAdListener {

    private static final String TAG = "SplashActivity";

    private SplashAd mSplashAd;
    private boolean mCanJump = false;

    private static final int REQUEST_PERMISSIONS_CODE = 100;

    private static Activity app;

    public static String APP_ID = "YOUR_APP_ID"; // 广告APPID
    private static String SPLASH_POS_ID = "0"; // 广告CODE
    private static final String APP_TITLE = "我不是菜鸟";     // 应用名称，将在开屏治愈广告上展示
    private static final String APP_DESC = "爱游戏";  // 应用一句话描述，将在开屏治愈广告上展示

    private static final int FETCH_TIME_OUT = 3000;    // 最大等待时长


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A position ID from FirstActivity overrides the default. Because the field is static, the
        // override stays in place for later instances of this activity.
        if(FirstActivity.SPLASH != "0"){
            SPLASH_POS_ID = FirstActivity.SPLASH;
        }


        // From Android P on, the layout extends into the display cutout on short edges, so the
        // splash fills the whole screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        setContentView(R.layout.activity_splash);

        app = this;

        initData();
    }

    private void initData() {
        //初始化广告SDK

        InitParams params = new InitParams.Builder().setDebug(false).build();
        System.out.println("****初始化广告idddddddddddddd");
        // Ad fetching can only start inside onSuccess, once initialization has finished. On
        // failure the splash stays on screen for 3000 ms before moving on.
        MobAdManager.getInstance().init(this, APP_ID, params, new IInitListener() {
            @Override
            public void onSuccess() {

                System.out.println("****初始化广告成功");
                //初始化成功之后开始拉取广告
                fetchSplashAd();
                Log.d(TAG, "IInitListener onSuccess");
            }

            @Override
            public void onFailed(String errMsg) {
                System.out.println("****初始化广告失败" + errMsg);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        next();
                    }
                }, 3000);
                Log.d(TAG, "IInitListener onFailed");
            }
        });

    }

    private void fetchSplashAd() {
        try {
            System.out.println("*****展示开屏");
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            System.out.println("*****展示开屏2");
            inflater.inflate(R.layout.splash_bottom_area, null);
            System.out.println("*****展示开屏4");

            // FETCH_TIME_OUT bounds how long the SDK waits for an ad. It is separate from the
            // fixed 3000 ms delay used after failures.
            SplashAdParams splashAdParams = new SplashAdParams.Builder()
                    .setFetchTimeout(FETCH_TIME_OUT)
                    .setTitle(APP_TITLE)
                    .setDesc(APP_DESC)
                    .build();
            System.out.println("*****展示开屏5");
            // Passing this as the listener routes the ad's results back through onAdShow,
            // onAdFailed and onAdDismissed.
            mSplashAd = new SplashAd(this, SPLASH_POS_ID, this, splashAdParams);
            System.out.println("*****展示开屏5");
        } catch (Exception e) {
            Log.w("*****展示开屏" + TAG, "", e);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Finishing after starting MainActivity removes the splash from the back stack, so it cannot
     * be returned to.
     */
    private void next() {

        startActivity(new Intent(this, MainActivity.class));
        finish();


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home presses are consumed, which keeps the user on the splash while the ad
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onAdDismissed() {
        Log.d(TAG, "onAdDismissed");
        next();
    }

    @Override
    public void onAdShow() {
        System.out.println("*****开屏展示成功");
    }

    @Override
    public void onAdFailed(String errMsg) {
        System.out.println("*****开屏展示失败!!!!!!!!!!!!!!!!!!!!!!!!" + errMsg);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                next();
            }
        }, 3000);
    }

    /**
     * This overload carries an error code but behaves the same as the message-only one: a 3000 ms
     * delay, then next().
     */
    @Override
    public void onAdFailed(int errCode, String errMsg) {
        Log.d(TAG, "*****onAdFailed code:" + errCode + ",msg:" + errMsg);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                next();
            }
        }, 3000);
    }

    @Override
    public void onAdClick() {
        Log.d(TAG, "onAdClick");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mCanJump is read before it is set, so the first resume after onCreate never calls next(),
        // and every resume after a pause does.
        if (mCanJump) {
            next();
        }
        mCanJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // mSplashAd is still null if initialization failed or fetchSplashAd threw before assigning
        // it.
        if (mSplashAd != null) {
            mSplashAd.destroyAd();
        }
        super.onDestroy();
    }

}
