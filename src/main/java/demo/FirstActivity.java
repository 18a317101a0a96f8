/*
 * Runs as a start-up screen that fetches a remote ad configuration, stores its IDs in static
 * fields, then moves on to another screen. onCreate sets full-screen flags, runs initConfigData on
 * a worker thread and joins it, so all five static IDs are settled before any routing happens. It
 * then either asks for missing runtime permissions or goes straight to next. Both paths end in
 * next, which waits 3000 ms on the shared Handler and opens SplashActivity or MainActivity
 * depending on SPLASH. The static fields are the only state that the fetch and the routing share.
 */
package demo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FirstActivity extends Activity {
    private static final String TAG = "FirstActivity";
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Each ID starts as "0", which next treats as not configured. initConfigData overwrites a
     * field only when the response yields a non-empty value for it. Being static and public, the
     * values outlive this instance and can be read outside the class.
     */
    public static String SPLASH = "0";
    public static String BANNER = "0";
    public static String INTER = "0";
    public static String NATIVE = "0";
    public static String VIDEO = "0";

    /**
     * Holds the permissions still missing. checkAndRequestPermissions gathers them and turns them
     * into the request array.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();  //缺失的权限
    /**
     * Created during construction on the main thread, so its delayed runnables run there.
     * onDestroy clears it.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);



        System.out.println("****首屏开屏111111111111111111111111111111111111111");
        if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.JELLY_BEAN){
            View decorView = getWindow().getDecorView();
            // Immersive full screen: hide the status bar and navigation bar.
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }

        // The RequiresApi annotation only marks the call for lint and has no runtime effect; the
        // thread starts on any API level that reaches this line.
        Thread child = new Thread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.P)
            @Override
            public void run() {
                FirstActivity.this.initConfigData();
            }
        });
        child.start();
        try {
            // join() holds the UI thread until the config request finishes, so the SPLASH value
            // read in next() is already set. The request runs on its own thread because Android
            // rejects network calls on the main thread, but the screen still waits for the whole
            // request, bounded by the timeouts set in doHttpPost.
            child.join(); //阻塞式，当线程运行时程序会在这里等着直到thread那个线程执行完
            System.out.println("子线程任务结束------------------------------------------------------------");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        // Runtime permissions apply from API 23, the first level above LOLLIPOP_MR1, so older
        // devices go straight to next.
        if( Build.VERSION.SDK_INT  > Build.VERSION_CODES.LOLLIPOP_MR1 ){
            System.out.println("****如果你的targetSDKVersion >= 23，就要主动申请好权限。如果您的App没有适配到Android6.0（即targetSDKVersion < 23），那么只需要在这里直接调用fetchSplashAd方法。");
            checkAndRequestPermissions();
        }else {
            System.out.println("****如果是Android6.0以下的机器，默认在安装时获得了所有权限，可以直接调用SDK。");
            next();
        }
    }

    // 用URL来请求配置文件
    private String doHttpPost(String urlstr, String content) {
        StringBuffer responseBuf = new StringBuffer("");
        HttpURLConnection connection = null;
        try {
            // Called from initConfigData with an empty body. Any failure, including a timeout,
            // returns the string network-error instead of throwing, and that string then fails
            // JSON parsing in the caller.
            connection = (HttpURLConnection) new URL(urlstr).openConnection();
            // Each timeout is 3000 ms. The read timeout applies to each blocking read, so a slow
            // response can take longer overall.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.connect();
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            out.writeBytes(content);
            out.flush();
            out.close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            // Lines are joined without separators because readLine strips the line breaks; JSON
            // parsing does not need them.
            while ((line = reader.readLine()) != null) {
                responseBuf.append(new String(line.getBytes(), "utf-8"));
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "network-error";
        } finally {
            // Runs on both the success path and the error path, after the return value has been
            // chosen.
            if (connection != null) connection.disconnect();
        }
        return responseBuf.toString();
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    public void initConfigData(){

        // 网址
        System.out.println("1111111111111111111111111111111111111开始请求配置");
        // The host comes from the config.server system property and falls back to the built-in
        // default when that property is unset.
        String urlstr = System.getProperty("config.server", "https://config.example:8443") + "/ad/getOne?gid=202&vid=5.0.0";
        // post 的数据
        String content = "";
        // 返回的文本
            //doHttpPost是用来请求配置文件
        String jsonTxt = doHttpPost(urlstr, content);

        JSONObject jsonObject = null;
        try {
            // The response nests JSON inside strings: data holds a JSON string whose param field
            // is another JSON string, so each level is parsed again.
            jsonObject = new JSONObject(jsonTxt);

            String dataStr = jsonObject.getString("data");
            JSONObject jsonData = new JSONObject(dataStr);
            String paramStr = jsonData.getString("param");
            JSONObject jsonParam = new JSONObject(paramStr);
            String csj_spidStr = jsonParam.getString("csj_spid");
            // Each key holds a comma list, and the last non-empty entry wins. For example, "a,b,"
            // splits into a and b because split drops trailing empties, so VIDEO becomes b. An
            // empty string splits into one empty entry and leaves VIDEO at "0".
            String [] csj_spid = csj_spidStr.split(",");
            for (int i = 0; i< csj_spid.length; i++){
                System.out.println( csj_spid[i]);
                if(csj_spid[i] != null && !csj_spid[i].isEmpty()){
                    VIDEO = csj_spid[i];
                }
            }

            // Keys are read in a fixed order, and a missing key throws into the catch below, so
            // only the fields read before it are updated. If csj_bnid is absent, VIDEO and SPLASH
            // are set while BANNER, INTER and NATIVE keep "0".
            String csj_kpidStr = jsonParam.getString("csj_kpid");
            String [] csj_kpid = csj_kpidStr.split(",");
            for (int i = 0; i< csj_kpid.length; i++){
                if(csj_kpid[i] != null && !csj_kpid[i].isEmpty()){
                    SPLASH = csj_kpid[i];
                }
                System.out.println("SPLASH:{}" + SPLASH);
            }

            String csj_bnidStr = jsonParam.getString("csj_bnid");
            String [] csj_bnid = csj_bnidStr.split(",");
            for (int i = 0; i< csj_bnid.length; i++){
                if(csj_bnid[i] != null && !csj_bnid[i].isEmpty()){
                    BANNER = csj_bnid[i];
                }
            }

            String csj_cpidStr = jsonParam.getString("csj_cpid");
            String [] csj_cpid = csj_cpidStr.split(",");
            for (int i = 0; i< csj_cpid.length; i++){
                if(csj_cpid[i] != null && !csj_cpid[i].isEmpty()){
                    INTER = csj_cpid[i];
                }
            }

            String csj_qsidStr = jsonParam.getString("csj_qsid");
            String [] csj_qsid = csj_qsidStr.split(",");
            for (int i = 0; i< csj_qsid.length; i++){
                if(csj_qsid[i] != null && !csj_qsid[i].isEmpty()){
                    NATIVE = csj_qsid[i];
                }
            }

            System.out.println("****NATIVE" + NATIVE);
            System.out.println("****INTER" + INTER);
            System.out.println("****BANNER" + BANNER);
            System.out.println("****SPLASH" + SPLASH);
            System.out.println("****VIDEO" + VIDEO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending next runnable, so no screen is launched after this one is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    //检查权限
    private void checkAndRequestPermissions() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            System.out.println("****进入手机设备权限逻辑");
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        System.out.println("****手机设备权限逻辑数量"+mNeedRequestPMSList.size());
        if (mNeedRequestPMSList.size() == 0) {
            //说明权限都已经通过，可以做你想做的事情去
            next();
            return;
        }

        // The list is copied into an array because requestPermissions takes a String array. The
        // answer arrives in onRequestPermissionsResult with REQUEST_PERMISSIONS_CODE.
        String[] requestPermissionArray = new String[mNeedRequestPMSList.size()];
        mNeedRequestPMSList.toArray(requestPermissionArray);
        ActivityCompat.requestPermissions(this, requestPermissionArray, REQUEST_PERMISSIONS_CODE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        System.out.println("*********开屏权限申请是否成功");
        // Only the request code is matched and grantResults is not inspected, so next runs whether
        // the user granted or denied the permissions.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {

            System.out.println("开屏权限申请成功");

            next();

        }
    }

    private boolean hasNecessaryPMSGranted() {
        // Returns true on API 29 and later without any check; on earlier levels it returns true
        // only when READ_PHONE_STATE is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Waits 3000 ms, then opens SplashActivity if a splash ID was configured and MainActivity
     * otherwise. The Handler posts to the main looper; closing this screen first cancels it.
     */
    private void next() {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // SPLASH is read when the delay ends, not when next is called. A value of "0"
                // means initConfigData found no non-empty csj_kpid entry.
                if("0".equals(SPLASH)){
                    System.out.println("****next2");
                    openMain();
                }else {
                    System.out.println("****next1");
                    openSplash();
                }
            }
        }, 3000);
    }

    private void openSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        // finish removes this screen from the back stack, so pressing back on the new screen does
        // not return here.
        this.finish();
    }

    private void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        this.finish();
    }

}
