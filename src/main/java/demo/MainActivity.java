/*
 * Hosts a game engine view alongside banner, interstitial, rewarded-video and native ads, gating
 * startup on a network and update check. onCreate loads config.ini through checkApkUpdate, which
 * calls initEngine when the check reports 1 and finishes the activity otherwise; then it lays out
 * the ad containers and builds the ad objects. The static methods work on static fields that
 * onCreate fills in (app, the containers, the ad objects), so they depend on onCreate having run.
 * Ad results go back to the game script through ConchJNI.RunJS, as window.videocallback(1) after a
 * reward and as window.nativecallback with a JSON object for native ads.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.hongshu.kzds.vivo.R;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.util.AppUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.InputStream;
import java.util.List;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;
import layaair.game.config.config;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements IRewardVideoAdListener,INativeAdListener {
    
	   /**
	    * Set in onCreate; every static method below reaches the activity, its views and the ad SDK
	    * through this reference.
	    */
	   public static MainActivity app;

	   
	   /**
	    * Request code passed to settingNetwork; onActivityResult reruns the update check only for
	    * this code.
	    */
	   public static final int     AR_CHECK_UPDATE   = 1;
	   
	   public static SplashDialog mSplashDialog = null;

	   public static  Context mContext;
	   private static final String TAG = "AppActivity";
	   
	   //判断是否显示banner的值
       private static boolean isshowbanner = true;
       
       /**
        * Ad slot ids default to "0" and are replaced in onCreate by the FirstActivity values that
        * differ from "0"; this has to happen before any ad object is built from them.
        */
       public static String BannerAdId = "0";
       public static String VideoAdId = "0";
       public static String InterAdId = "0";
       public static String NativeAdId = "0";
		
       private FrameLayout  mBannerContainer;
       private static FrameLayout mAdContainer;
       private static RelativeLayout mNativeContainer;
       private static RelativeLayout mNativeInter;
       // 原生，激励视频，banner，插屏广告对象
	   private static NativeAd            mNativeAd;
	   /**
	    * Built once in onCreate with this activity as its listener; loadVideo and playVideo assume
	    * it is non-null.
	    */
	   static RewardVideoAd               mRewardVideoAd;
	   private static BannerAd            mBannerAd;
	   private static InterstitialAd      mInterstitialAd;
	   /**
	    * Gate for the interstitial retry: false while a delayed reload is pending, so repeated
	    * failures schedule only one retry at a time.
	    */
	   private static boolean isDone = true;
       
	   private IPlugin mPlugin = null;
       private IPluginRuntimeProxy mProxy = null;
       
       static JSONObject js;
       
       /**
        * Becomes true only in initEngine; the lifecycle methods check it because mPlugin is null
        * until then.
        */
       boolean isLoad = false;
       boolean isExit = false;
       private long exitTime = 0;
       
       private static ImageView logo_iv;
       private static ImageView img_iv;
       static FrameLayout mGameContainer;
       /**
        * Most recent native ad item, set from the first item of a successful load and reused by
        * loadNativeAd while isAdValid holds.
        */
       private static INativeAdData mINativeAdData;
	   private static AQuery mAQuery;
       
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉Activity上面的标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The update check runs here, before the game layout is set, so initEngine may run while
		// R.id.ll does not exist yet.
		JSBridge.mMainActivity = this;
		mSplashDialog = new SplashDialog(this);
		mSplashDialog.showSplash();
		checkApkUpdate(this);
		// A slot id the launcher left at "0" keeps the default here, so the ad is built with id
		// "0".
		if(FirstActivity.BANNER != "0"){
			BannerAdId = FirstActivity.BANNER;
  		}
		if(FirstActivity.VIDEO != "0"){
			VideoAdId = FirstActivity.VIDEO;
  		}
		if(FirstActivity.INTER != "0"){
			InterAdId = FirstActivity.INTER;
  		}
		if(FirstActivity.NATIVE != "0"){
			NativeAdId = FirstActivity.NATIVE;
  		}
		MultiProcessFlag.setMultiProcess(true);
		
		// app has to be assigned before the analytics init, initData and the ad constructors
		// below, all of which receive it.
		app = this;
		System.out.println("主界面初始化2");
	    UMConfigure.init(app, UM_appId, UM_Channel, UMConfigure.DEVICE_TYPE_PHONE, null);
	    MobclickAgent.setScenarioType(app,MobclickAgent.EScenarioType.E_UM_GAME);
	    UMConfigure.setLogEnabled(true);
	    UMGameAgent.init(app);
	    System.out.println("进入主界面");
	    // This replaces the content view set by initEngine, so the engine view is added to
	    // mGameContainer below.
	    setContentView(R.layout.activity_banner1);
	        
	    mContext = this;
	        
	    // The image loader must be initialised before showImage calls displayImage.
	    ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
	    mAdContainer = findViewById(R.id.bannerContainer);
	    mNativeContainer = findViewById(R.id.native_ad_inter);
	    
	    logo_iv = findViewById(R.id.logo_iv);
		img_iv = findViewById(R.id.img_iv);
        mGameContainer = findViewById(R.id.ll);
        
        // Comes from the engine created during the update check; offline there is none yet, and
        // initEngine adds it to mGameContainer once the check, repeated on return from the
        // settings, passes.
        if (mPlugin != null) {
            mGameContainer.addView(mPlugin.game_plugin_get_view());
        }
		//激励视频广告
		mRewardVideoAd = new RewardVideoAd(app, VideoAdId, this);
        // The reward video object has to exist before initAd, because initAd calls loadVideo,
        // which loads it.
        initData();
        initAd();
	}
	
	/**
	 * Creates the native ad with app as its listener, so load results arrive in this activity's
	 * onAdSuccess(List), onAdFailed and onAdError.
	 */
	public static void initData() {
		System.out.println("*****构造NativeAd对象。");
		mAQuery = new AQuery(app);

		mNativeAd = new NativeAd(app,NativeAdId,app);

    }

	/**
	 * Starts with the native container hidden, preloads a reward video and loads an interstitial;
	 * the banner appears only when showBanner is called.
	 */
	public void initAd(){
        mNativeContainer.setVisibility(View.GONE);
        loadVideo();
        initInter();
	}
	   
     // 加载激励视频广告
     private static void loadVideo() {
    	System.out.println("****加载激励视频22");
        // The fetch gives up after 3000 ms; a failure only logs, and the next playVideo or a
        // closed video triggers another load.
        RewardVideoAdParams rewardVideoParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000)
                .build();
        mRewardVideoAd.loadAd(rewardVideoParams);
     }

    /**
     * A non-null mBannerAd means a banner is already up, so repeated calls do nothing until
     * Hidebanner1 clears it, as it does when the banner fails or is closed.
     */
    public static void showBanner1(){
    	if(mBannerAd != null){
    		System.out.println("****banner已经展示了！！！");
    		return;
    	}else{
    		System.out.println("****banner重新加载展示！！！！！！");
    		mBannerAd = new BannerAd(app, BannerAdId);
        	// Close and both string-based failure callbacks clear mBannerAd through Hidebanner1,
        	// so the next showBanner1 builds a fresh banner.
        	mBannerAd.setAdListener(new IBannerAdListener() {
        		//广告点击时的回调通知
        		@Override
        		public void onAdClick() {
        			Log.d(TAG, "onAdClick");
        		}
        		//广告关闭回调,此时可进行广告关闭时的事件处理
				@Override
				public void onAdClose() {
					isshowbanner = true;
					Hidebanner1();
					Log.d(TAG, "onAdClose");
				}
				//广告加载失败回调
				@Override
				public void onAdFailed(String errMsg) {
					Log.d(TAG, "******onAdFailed:code:" + "" + ",msg:" + errMsg);
					isshowbanner = true;
					Hidebanner1();
				}
				//广告加载失败回调,后续将不推荐使用
				@Override
				@Deprecated
				public void onAdFailed(int errCode, String errMsg) {
					Log.d(TAG, "******onAdFailed:code:" + errCode + ",msg:" + errMsg);
					Hidebanner1();
				}
				//广告成功就绪时的回调通知
				@Override
				public void onAdReady() {
					Log.d(TAG, "onAdReady");
				}
				//广告展示时的回调通知
				@Override
				public void onAdShow() {
					Log.d(TAG, "onAdShow");
				}
        	});
        	
        	View adView = mBannerAd.getAdView();
          
    		if (null != adView){
    			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    			mAdContainer.addView(adView, params);
    		}
    		//展示广告
    		mBannerAd.loadAd();
    	}
  
    }
    
    
    /**
     * Destroys any previous interstitial before making a new one, so only one instance and
     * listener are live; every reload after a close or failure comes back through here.
     */
    public static  void initInter(){
    	System.out.println("****加载插屏广告");
    	if(mInterstitialAd != null){
    		mInterstitialAd.destroyAd();
    		mInterstitialAd = null;
    	}
    	mInterstitialAd = new InterstitialAd(app, InterAdId);
    	mInterstitialAd.setAdListener(new IInterstitialAdListener() {
    		//获取广告成功后的回调方法
			@Override
			public void onAdReady() { 
				System.out.println("****插屏加载成功");
			}
			//关闭广告时的回调通知，重新加载插屏并展示banner
			@Override
			public void onAdClose() {
				// Reloading right after close means the next showInter has a fresh ad, and the
				// banner that onAdShow hid comes back.
				System.out.println("****关闭插屏，重新加载");
				initInter();
				showBanner1();
			}
			//广告点击时的回调通知
			@Override
			public void onAdClick() {
				
			}
			
			//拉取广告失败后的回调方法，3秒后重新加载
			@Override
			public void onAdFailed(int errCode, String errMsg) {
				System.out.println("****插屏加载失败"+errCode + errMsg);
				// If the first failure schedules a retry and a second failure arrives within the
				// 3000 ms, isDone is false and no second retry is queued; the Handler posts to the
				// Looper of the thread that delivers the callback.
				if(isDone) {
					isDone = false;
	   				new Handler().postDelayed(new Runnable() {
	   		            @Override
	   		            public void run() {
	   		                isDone  = true;
	   		                initInter();
	   		            }
	   		        }, 3000);
  				}
			}
			//拉取广告失败后的回调方法
			@Override
			public void onAdFailed(String errMsg) {
			}
			
			//展示广告成功后的回调通知
			@Override
			public void onAdShow() {
				// Hiding the banner while the interstitial shows means onAdClose is what brings it
				// back.
				Hidebanner1();
			}
    		
    	});
    	mInterstitialAd.loadAd();
    }
    
    //销毁banner
    public static void  Hidebanner1(){
    	System.out.println("****销毁bannerview");
    	if(mBannerAd != null){
    		mBannerAd.destroyAd();
    		mBannerAd = null;
    	}
    }
    
    
    
    // 应该根据具体的逻辑，在合适的时机播放视频广告
    public static void onReward() {
    	 // Playing touches views and shows a Toast, so it is posted to the UI thread whatever
    	 // thread calls it.
    	 app.runOnUiThread(new Runnable() {
             @Override
             public void run() {
				System.out.println("****调用激励视频方法");
				playVideo();
			}
    	});
    	
    }
    
    // 播放视频广告
    private static void playVideo() {
    		System.out.println("****是否展示激励视频"+mRewardVideoAd.isReady());
    		// When the video is not ready the user sees a Toast and a load starts; the call does
    		// not wait for it, so a later onReward is needed to play.
    		if (mRewardVideoAd.isReady()) {
    			System.out.println("****展示激励视频");
    			mRewardVideoAd.showAd();
        	} else {
        		System.out.println("****暂无广告，请稍后再试");
        		Toast.makeText(app, "暂无广告，请稍后再试", Toast.LENGTH_SHORT).show();
        		loadVideo(); // 如果没有成功加载广告，则立即尝试重新加载广告
        	}
    	
    }
    

	@Override
	public void onAdSuccess() { // 广告加载成功，可播放时通知
		System.out.println("*****激励视频广告加载成功");
	}

	@Override
	@Deprecated
	public void onAdFailed(int errCode, String errMsg) { // 广告加载失败，具体失败原因请参考失败原因码及错误信息
		System.out.println("*****激励视频广告加载失败"+errCode + errMsg);
		
	}

	@Override        // 视频播放失败回调
	public void onVideoPlayError(String errMsg) {
		System.out.println("*****激励视频广告播放错误"+errMsg);
	}

	/**
	 * Reloads after every close, so a video is being fetched for the next onReward even when the
	 * user closed early.
	 */
	@Override
	public void onVideoPlayClose(long playedMillis) {  // 视频播放期间用户点击了关闭广告
		System.out.println("*****激励视频广告重新加载");
        loadVideo();
	}

	@Override
	public void onAdClick(long playedMillis) { // 广告在播放过程中被用户点击回调
		
	}

	@Override
	public void onVideoPlayComplete() { // 视频播放完毕回调
		
	}

	@Override
	public void onVideoPlayStart() { // 视频播放开始

	}

	@Override
	public void onReward(Object... objects) { // 成功激励用户后回调，一般在这里给予用户相应的奖励
		// The string passed to CallBack does not reach the script; send2js always runs
		// window.videocallback(1).
		CallBack("finish");
	}
	
	
	public static void CallBack(String str){
		try{
			// Any exception from the script call is caught and printed, so a failed callback does
			// not reach the ad SDK's reward path.
			send2js();  
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	public static void send2js()  
    {  
        StringBuffer str = new StringBuffer();
        str.append("window.videocallback(");
        str.append(1);
        str.append(")");

        // Builds the fixed text window.videocallback(1) and hands it to the engine to run.
        ConchJNI.RunJS(str.toString());// 运行这个js脚本
    }
    
    
	/**
	 * Posts to the UI thread, then shows the current interstitial; if it has not finished loading,
	 * the result depends on the SDK.
	 */
	public static void onInter() {
		
		app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showInter();
            }
        });
	}
    
	public static void loadInter() {
		 // Uses the object from the last initInter, so onCreate must have run.
		 mInterstitialAd.loadAd();
	 }
	 
	 public static void showInter() {
		 	System.out.println("*****展示插屏广告");
	        mInterstitialAd.showAd();
	 }
	 
	 public static void showBanner() {
		 app.runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	                showBanner1();
	            }
	        });
		}
	
	/**
	 * Posts Hidebanner1 to the UI thread; repeated calls are harmless because Hidebanner1 does
	 * nothing once mBannerAd is null.
	 */
	public static void hideBanner() {
		 app.runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	                Hidebanner1();
	            }
	        });
		 
	}
	
	private static void showImage(String url, ImageView iv) {
		ImageLoader.getInstance().displayImage(url,iv);
	}
    
	 public static void loadNativeAd() {
		 System.out.println("*****加载原生广告");
		 // While the cached item is still valid it is sent again without a network load; otherwise
		 // loadAd runs and onAdSuccess sends the first item that arrives.
		 if (mNativeAd != null) {
             if (mINativeAdData!= null && mINativeAdData.isAdValid()){
            	 sendNative();
             } else { 
            	 mNativeAd.loadAd(); 
             } 
         }
	 }
	 
	 public static void nativeAdClick(){
		 // Reports the click against the game container; mINativeAdData must already be set by a
		 // successful native load.
		 mINativeAdData.onAdClick(mGameContainer);
	 }
     
	 public static void showAd() {
        System.out.println("*****展示原生广告");
     }
     
     /**
      * arg is written straight into the script, so it must be valid script text; a JSON object
      * such as {"AdType":"2","AD_TITLE":"","AD_DESC":"","AD_APPStatus":"1"} yields
      * window.nativecallback({...}).
      */
     public static void NativeCallBack(String arg){
 		ConchJNI.RunJS("window.nativecallback(" + arg + ")");
	}
  
    /**
     * Builds the ad description as JSON: the image URL is added only when at least one image
     * exists, and a missing title or description becomes "". Then the impression is reported
     * against mGameContainer.
     */
    public static void sendNative(){
    	js = new JSONObject();
        try {
			js.put("AdType", "2");
			if(mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0){
	        	 js.put("AD_IMG_URL", mINativeAdData.getImgFiles().get(0).getUrl());

			}
			js.put("AD_TITLE", mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
			js.put("AD_DESC", mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");
			
			if(mINativeAdData.getIconFiles() != null && mINativeAdData.getIconFiles().size() > 0){
	        	js.put("AD_ICONURL", mINativeAdData.getIconFiles().get(0).getUrl());
			}
			js.put("AD_APPStatus", "1");
	        Log.i(TAG, js.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
        // If a put threw, the fields added so far are still sent and the impression is still
        // reported.
        NativeCallBack(js.toString());
        //原生广告展示
        mINativeAdData.onAdShow(mGameContainer);
    }
    
	@Override
	public void onAdError(NativeAdError error, INativeAdData data) {
		System.out.println("****原生广告加载失败"+error.toString()+data.toString());
	}

	@Override
	public void onAdFailed(NativeAdError error) {
		System.out.println("****原生广告加载失败"+error.toString());
	}

	@Override
	public void onAdFailed(String errMsg) {
		
	}

	@Override
	public void onAdSuccess(List adList) { // 广告加载成功回调，加载成功表示可以调起展示接口
		
		System.out.println("****原生广告加载成功");
		// Only the first item is used; a null or empty list leaves the previous mINativeAdData in
		// place.
		if(adList != null && adList.size() > 0){
		     mINativeAdData = (INativeAdData)adList.get(0);
		     sendNative();
		}
	}
	
	public static void jumpApp(){
		System.out.println("****jumpApp");
		// Opens the game center SDK's leisure section; this activity does not handle any return
		// from it.
		GameCenterSDK.getInstance().jumpLeisureSubject();
	}
	

	
    /**
     * Creates the engine, binds it to the runtime proxy and shows its view, in ll once the game
     * layout is up; isLoad enables lifecycle forwarding.
     */
    public void initEngine()
    {
    	mProxy  = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        // The engine runs from local resources with the fixed gameUrl, then is initialised before
        // its view is taken.
        mPlugin.game_plugin_set_option("localize", "true");
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");               
		mPlugin.game_plugin_init(3);
        
        
        View view = mPlugin.game_plugin_get_view();
        
        FrameLayout ll = findViewById(R.id.ll);
        // When the check passes inside onCreate, ll is not inflated yet, so the view becomes the
        // content view; onCreate then sees mPlugin non-null and adds the view to mGameContainer.
        if (ll != null) ll.addView(view); else setContentView(view);

        isLoad = true;
    }
	
    //检测网络
    public  boolean isOpenNetwork(Context context) {
        // When the config turns network checking off, the answer is true without querying
        // ConnectivityManager.
        if(!config.GetInstance().m_bCheckNetwork)
            {
            return true;
            }
    		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    		// Counts as online only when an active network exists, is available and is connected.
    		if(connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isAvailable()
    				&& connManager.getActiveNetworkInfo().isConnected()) {
    			return true;
    		} else {
    			return false;
    		}
    	}
    


    //网络设置
    public  void settingNetwork(final Context context, final int requestcode)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
        alertDialogBuilder.setPositiveButton("是", new AlertDialog.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                try
                {
                    Intent wifiSettingsIntent = null;
                    // Above API 10 the platform wireless settings action is used; older systems
                    // get an explicit component for the Settings app's wireless screen.
                    if (Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.GINGERBREAD_MR1)
                    {
                        wifiSettingsIntent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    }
                    else
                    {
                        wifiSettingsIntent = new Intent();
                        ComponentName comp = new ComponentName("com.android.settings",
                                "com.android.settings.WirelessSettings");
                        wifiSettingsIntent.setComponent(comp);
                        wifiSettingsIntent.setAction("android.intent.action.VIEW");
                    }
                    ((Activity) context).startActivityForResult(wifiSettingsIntent, requestcode);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        alertDialogBuilder.setNegativeButton("否", new AlertDialog.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Declining closes the activity, because startup cannot go on without the check.
                dialog.cancel();
                ((Activity) context).finish();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        // The dialog can only end through one of its two buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    //检测版本更新，callback是js回调
    public void checkApkUpdate(Context context,final ValueCallback<Integer> callback)
    {
    	if(isOpenNetwork(context)){
    		// IsHandleUpdateAPK defaults to "0"; any other value hands the decision to
    		// AutoUpdateAPK, whose integer result is passed on to callback.
    		final String isHandle = config.GetInstance().getProperty("IsHandleUpdateAPK", "0");
            if (!"0".equals(isHandle))
            {
                Log.e("0", "==============Java流程 checkApkUpdate");
                new AutoUpdateAPK(context, new ValueCallback<Integer>()
                {
                    @Override
                    public void onReceiveValue(Integer  result)
                    {
                        Log.e("", ">>>>>>>>>>>>>>>>>>");
                        callback.onReceiveValue(result);
                    }
                });
            }
            else
            {
                Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
                // When updates are not managed here, 1 is reported at once, which the caller
                // treats as success.
                callback.onReceiveValue(1);
            }
    	} else {
    		// Offline, callback is not called on this path; the dialog either finishes the
    		// activity or, on return from settings, runs the check again.
    		settingNetwork(context,AR_CHECK_UPDATE);
    	}                
    }
    
    public void checkApkUpdate(Context context){
		// The config has to be loaded before the check, because isOpenNetwork and the
		// IsHandleUpdateAPK lookup both read it.
		InputStream configStream =  getClass().getResourceAsStream("/assets/config.ini");
		config.GetInstance().init(configStream);
    	checkApkUpdate(context,new ValueCallback<Integer>() {
			
			@Override
			public void onReceiveValue(Integer result) {
				// Only 1 starts the engine; any other result finishes the activity.
				if (result == 1)
		        {
		            initEngine();
		        }else{
		        	finish();
		        }
		  
			}
		});
    }
    
    private String UM_appId = "YOUR_UMENG_APP_KEY"; // 填写参数平台获取的AppId

    private String UM_Channel = "oppo"; // 自定义当前渠道名称，如yingyonghui，360等
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Other request codes are ignored and super is not called.
        if (requestCode == AR_CHECK_UPDATE)
        {
            checkApkUpdate(this);
        }
    }
    
    @Override
    protected void onPause()
    {
    	super.onPause();
    	MobclickAgent.onPause(this);
    	if(isLoad)
    		mPlugin.game_plugin_onPause();
    }

    @Override
    protected void onResume()
    {
    	super.onResume();
    	MobclickAgent.onResume(this);
    	if(isLoad)
    		mPlugin.game_plugin_onResume();
    }

    @Override
    protected void onDestroy()
    {
    	 
     super.onDestroy();
     if(isLoad)
     {
     	mPlugin.game_plugin_onDestory();
     }

    } 
    
    @Override
	public void onBackPressed() {
		System.out.println("****返回键按下");
		// Back does not call super; the game center SDK runs its exit flow, and only its exitGame
		// callback ends the process and shuts down the ad manager.
		GameCenterSDK.getInstance().onExit(app, new GameExitCallback() {
            @Override
            public void exitGame() {
            	System.out.println("****退出游戏");
            	AppUtil.exitGameProcess(app);
            	MobAdManager.getInstance().exit(app);
            }
        });

	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);

    }
    
}
