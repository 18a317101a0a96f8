/*
 * Exercises MainActivity's game screen under Robolectric with the stub ad SDK: the splash dialog,
 * reward video, interstitial and banner, native ads, the game-center jump, the exit prompt,
 * lifecycle forwarding and the offline check. Most tests call a static MainActivity entry point,
 * run the main looper with idle, then read log lines by tag through ShadowLog, the banner count,
 * toasts or the newest alert dialog. MainActivity keeps its ads and IDs in static fields that
 * outlive each activity, so startGame resets them before building a fresh one.
 */
package demo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.hongshu.kzds.vivo.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void startGame() {
        // MainActivity copies these while starting, as the BannerAdId check in the first test
        // shows, so they must be set before setup.
        FirstActivity.VIDEO = "945100002";
        FirstActivity.BANNER = "945100101";
        FirstActivity.INTER = "945100202";
        FirstActivity.NATIVE = "945100301";
        MainActivity.Hidebanner1(); // the banner is static: drop one left by an earlier test
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Runs callbacks posted during setup, so the ads loaded at start, such as the reward
        // video, are ready.
        idle(0);
    }

    /**
     * With 0 only work already due runs; a larger value also fires delayed posts inside it, such
     * as the interstitial close 5000 ms after showing.
     */
    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private int banners() {
        return ((ViewGroup) main.findViewById(R.id.bannerContainer)).getChildCount();
    }

    /**
     * Presses a button of the newest alert dialog, which must be showing, then runs what the press
     * posted.
     */
    private static void click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        idle(0);
    }

    @Test
    public void engineViewSitsUnderSplashDialogUntilGameHidesIt() {
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.ll)).getChildCount());
        assertEquals(View.GONE, main.findViewById(R.id.native_ad_inter).getVisibility());
        assertEquals("945100101", MainActivity.BannerAdId);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        JSBridge.hideSplash();
        idle(0);
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void rewardReachesScriptAndUnreadyVideoToastsAndReloads() {
        // Shows the video loaded at start; the stub fires onReward in the same turn, which must
        // send window.videocallback(1) to the script.
        MainActivity.onReward();
        idle(0);
        assertTrue(logs("ConchJNI").contains("window.videocallback(1)"));
        // The first show spent the stub's only ready video, so this call toasts at once and starts
        // a new load, which the idle completes.
        MainActivity.onReward();
        assertEquals("暂无广告，请稍后再试", ShadowToast.getTextOfLatestToast());
        idle(0);
        assertTrue(MainActivity.mRewardVideoAd.isReady());
    }

    @Test
    public void interstitialHidesBannerAndItsCloseLoadsAnotherAndShowsBanner() {
        MainActivity.showBanner();
        idle(0);
        assertEquals(1, banners());
        // Timeline: within 1000 ms of the show the banner is off; the stub closes the ad 5000 ms
        // after showing, so by 6000 ms the banner is back and a new interstitial is loaded.
        MainActivity.onInter();
        idle(1000);
        assertEquals(0, banners());
        idle(5000);
        assertEquals(1, banners());
        MainActivity.onInter(); // the new interstitial is loaded and shows
        idle(1000);
        assertEquals(0, banners());
    }

    @Test
    public void failedInterstitialRetriesOnceThreeSecondsLater() {
        // The stub never fills "0", so every load of this position fails.
        MainActivity.InterAdId = "0";
        MainActivity.initInter();
        MainActivity.loadInter();
        // Two load lines by 2900 ms and three by 3100 ms, so the retry lands near the 3000 ms
        // mark.
        idle(2900);
        assertEquals(2, logs("InterstitialAd").stream().filter("load 0"::equals).count());
        idle(200);
        assertEquals(3, logs("InterstitialAd").stream().filter("load 0"::equals).count());
    }

    @Test
    public void secondShowBannerAddsNothingAndHideTakesItOff() {
        // Both calls come before any idle, so the second must not add a banner while the first is
        // still loading.
        MainActivity.showBanner();
        MainActivity.showBanner();
        idle(0);
        assertEquals(1, banners());
        MainActivity.hideBanner();
        assertEquals(0, banners());
    }

    @Test
    public void nativeAdJsonReachesScriptValidDataIsReusedAndClickIsReported() throws Exception {
        MainActivity.loadNativeAd();
        idle(0);
        // With valid data held, the second call is expected to reuse it: the log shows one load
        // and two shows.
        MainActivity.loadNativeAd();
        idle(0);
        List<String> scripts = logs("ConchJNI");
        String script = scripts.get(scripts.size() - 1);
        assertTrue(script, script.startsWith("window.nativecallback({") && script.endsWith("})"));
        JSONObject ad = new JSONObject(script.substring(script.indexOf('{'), script.length() - 1));
        assertEquals("2", ad.getString("AdType"));
        assertEquals("1", ad.getString("AD_APPStatus"));
        for (String key : new String[] {"AD_IMG_URL", "AD_TITLE", "AD_DESC", "AD_ICONURL"}) {
            assertFalse(key, ad.getString(key).isEmpty());
        }
        assertEquals(Arrays.asList("load 945100301", "show 945100301", "show 945100301"), logs("NativeAd"));
        MainActivity.nativeAdClick();
        assertTrue(logs("NativeAd").contains("click 945100301"));
    }

    @Test
    public void failedBannerIsTakenOffAndNextShowLoadsANewOne() {
        // The failed banner must leave no view behind; after the ID is restored, the next
        // showBanner must load a new banner and show it.
        MainActivity.BannerAdId = "0";
        MainActivity.showBanner();
        idle(0);
        assertEquals(0, banners());
        MainActivity.BannerAdId = "945100101";
        MainActivity.showBanner();
        idle(0);
        assertEquals(1, banners());
    }

    @Test
    public void nativeAdWithLogoButNoIconsReachesScriptWithoutIcon() throws Exception {
        // Calls onAdSuccess directly with data whose image list is null, icon list empty and
        // description null; the JSON must still carry the title and leave out AD_ICONURL.
        main.onAdSuccess(Collections.singletonList(new INativeAdData() {
            public boolean isAdValid() { return true; }
            public void onAdClick(View view) { }
            public void onAdShow(View view) { }
            public List<INativeAdFile> getImgFiles() { return null; }
            public List<INativeAdFile> getIconFiles() { return Collections.emptyList(); }
            public INativeAdFile getLogoFile() { return () -> "https://ad.invalid/logo.png"; }
            public String getTitle() { return "Ad"; }
            public String getDesc() { return null; }
        }));
        List<String> scripts = logs("ConchJNI");
        String script = scripts.get(scripts.size() - 1);
        JSONObject ad = new JSONObject(script.substring(script.indexOf('{'), script.length() - 1));
        assertEquals("Ad", ad.getString("AD_TITLE"));
        assertFalse(ad.has("AD_ICONURL"));
    }

    @Test
    public void jumpAppAsksGameCenterForLeisurePage() {
        MainActivity.jumpApp();
        assertTrue(logs("GameCenterSDK").contains("jumpLeisureSubject"));
    }

    @Test
    public void backAsksToExitAndConfirmingEndsTheGame() {
        // Back only opens a confirm dialog; its positive button finishes the activity and calls
        // the ad manager's exit, which the stub logs.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
        assertTrue(logs("MobAdManager").contains("exit"));
    }

    @Test
    public void lifecycleReachesEngine() {
        // Drops the lines logged during setup, so only these three calls are compared, in order.
        ShadowLog.clear();
        controller.pause().resume().destroy();
        assertEquals(Arrays.asList("onPause", "onResume", "onDestroy"), logs("GameEngine"));
    }

    @Test
    public void offlineCheckOffersSettingsAndRepeatsOnReturn() {
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With no active network this runs the connectivity check: the positive button opens
        // wireless settings under the same request code, returning checks again, and the negative
        // button ends the game.
        main.onActivityResult(MainActivity.AR_CHECK_UPDATE, 0, null);
        click(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);
        assertFalse(main.isFinishing());
        main.onActivityResult(settings.requestCode, 0, null);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void offlineStartOffersSettingsAndReturningOnlineStartsTheGameInItsLayout() {
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Built while offline, the new activity must wait for the settings round trip before
        // putting the engine view into ll.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(DialogInterface.BUTTON_POSITIVE);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        main.onActivityResult(shadowOf(main).getNextStartedActivityForResult().requestCode, 0, null);
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.ll)).getChildCount());
        assertFalse(main.isFinishing());
    }
}
