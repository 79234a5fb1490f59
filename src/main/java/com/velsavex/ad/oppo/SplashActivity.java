/*
 * Runs a launch screen that initialises the MobAdManager ad SDK, may request runtime permissions,
 * then shows a portrait or landscape splash ad and finally opens the class in adConfig.mainClass
 * through AdBridge.openActivity. onCreate reads show_splash_check_permissions from the
 * AdConfigLoader JSON to choose between initialising at once and asking for permissions first;
 * both routes lead to loadSplashAd(0). Ad ids come from adConfig.splash_pos_id as a JSON array,
 * and ad failures move through its indexes until it runs out. The resumed flag, shared by
 * onResume, onPause and jumpToMain, defers a jump requested while paused until the next resume.
 */
package com.velsavex.ad.oppo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.LandSplashAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IInitListener;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.velsavex.configs.AdConfig;
import com.velsavex.configs.AdEventConfig;
import com.velsavex.jni.AdBridge;
import com.velsavex.jni.AdConfigLoader;

import thirdparty.ads.core.NavbarUtil;
import common.framework.log.AdLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity implements ISplashAdListener {
    /**
     * Only one of these two is created per load, chosen by the local screenOrientation; onDestroy
     * releases whichever is non-null.
     */
    private SplashAd portraitSplashAd;
    private LandSplashAd landSplashAd;
    private AdConfig adConfig = null;
    /**
     * Rebuilt on every requestPermissions call so it holds only the permissions not yet granted at
     * that moment.
     */
    private List<String> permissionList = new ArrayList<>();

    /**
     * True between onResume and onPause; jumpToMain also sets it when called while paused, so the
     * next onResume performs the jump.
     */
    private boolean resumed = false;
    /**
     * True only on the init-first path; there the first onAdFailed clears it and goes through
     * initAdSdk instead of trying the next id.
     */
    private boolean firstLoad = true;
    /**
     * Set by onAdShow; once true, loadSplashAd opens the main activity instead of loading another
     * splash.
     */
    private boolean adShown = false;

    private Activity activity = null;
    /**
     * Starts true and is forced back to true whenever reading the JSON config fails in
     * loadSplashAd.
     */
    private boolean showSplash = true;
    /**
     * Index into the splash_pos_id array of the ad currently loading; onAdFailed uses
     * splashIndex+1 for the next attempt.
     */
    private int splashIndex = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = this;
        adShown = false;

        AdConfigLoader.init(this);
        // From API 28 the window is allowed to extend into the short-edge display cutout; this is
        // applied before super.onCreate and setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        super.onCreate(savedInstanceState);
        NavbarUtil.hideNavbar(this);
        AdLogger.log(AdBridge.getLocalConfig().adName, "<<<<SplashActivity:初始化");

        // Supplies app_id, splash_pos_id and mainClass used throughout this class; loadSplashAd
        // may later overwrite its splash_pos_id.
        adConfig = AdBridge.getAdConfig("OppoAd");
        setContentView(R.layout.welcome_layout);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Hides status and navigation bars; IMMERSIVE_STICKY lets a swipe show them briefly
            // without clearing these flags.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ViewGroup childById = getWindow().getDecorView().findViewById(android.R.id.content);
            // Opts the content view out of the automatic force-dark rendering added in API 29.
            childById.setForceDarkAllowed(false);
        }
        // Runtime permissions exist from API 23, hence the > LOLLIPOP_MR1 (22) test here and below.
        AdLogger.log(AdBridge.getLocalConfig().adName, ">>>>是否获取权限“：" + (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1));

        boolean checkPermissions;
        // A missing key or unparsable config leaves checkPermissions false, which takes the route
        // that asks for permissions first.
        try {
            JSONObject jsonObject = AdConfigLoader.getConfig(activity);
            checkPermissions = jsonObject.getBoolean("show_splash_check_permissions");
        } catch (JSONException e) {
            e.printStackTrace();
            checkPermissions = false;
        }
        AdLogger.log(AdBridge.getLocalConfig().adName, ">>>>是否直接弹广告“：" + checkPermissions);

        // True initialises the SDK at once and asks for permissions only later through initAdSdk,
        // after an init failure or the first ad failure; false asks first on API 23 and above.
        if (checkPermissions) {
            firstLoad = true;
            InitParams params = new InitParams.Builder()
                    .setDebug(false)
                    .build();

            MobAdManager.getInstance().init(this, adConfig.app_id, params, new IInitListener() {
                @Override
                public void onSuccess() {
                    loadSplashAd(0);
                    AdLogger.log(AdBridge.getLocalConfig().adName, "===>>>>广告SDK初始化成功");
                }

                @Override
                public void onFailed(String s) {
                    // Init failure on this path falls back to initAdSdk, which on API 23+ asks for
                    // permissions and initialises again from onRequestPermissionsResult.
                    initAdSdk();
                    AdLogger.log(AdBridge.getLocalConfig().adName, "===>>>>广告SDK初始化失败 ：" + s);
                }
            });
        } else {
            // With firstLoad false every ad failure advances to the next id rather than re-running
            // initAdSdk.
            firstLoad = false;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                requestPermissions();
            } else {
                // Below API 23 permissions are granted at install time, so the SDK is initialised
                // directly without a dialog.
                InitParams params = new InitParams.Builder()
                        .setDebug(false)
                        .build();
                MobAdManager.getInstance().init(this, adConfig.app_id, params, new IInitListener() {
                    @Override
                    public void onSuccess() {
                        loadSplashAd(0);
                        AdLogger.log(AdBridge.getLocalConfig().adName, ">>>>广告SDK初始化成功");
                    }

                    @Override
                    public void onFailed(String s) {
                        AdLogger.log(AdBridge.getLocalConfig().adName, ">>>>广告SDK初始化失败 ：" + s);
                        // jumpToMain opens the main activity now if resumed, otherwise marks the
                        // jump for the next onResume.
                        jumpToMain();
                    }
                });
            }
        }
    }

    /**
     * Shared fallback after the first init failure or first ad failure on the init-first path:
     * asks for permissions on API 23+, otherwise initialises once more and goes to the main
     * activity if that fails too.
     */
    private void initAdSdk() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            requestPermissions();
        } else {
            InitParams params = new InitParams.Builder()
                    .setDebug(false)
                    .build();
            MobAdManager.getInstance().init(this, adConfig.app_id, params, new IInitListener() {
                @Override
                public void onSuccess() {
                    loadSplashAd(0);
                    AdLogger.log(AdBridge.getLocalConfig().adName, "===>>>>广告SDK初始化成功");
                }

                @Override
                public void onFailed(String s) {
                    AdLogger.log(AdBridge.getLocalConfig().adName, "===>>>>广告SDK初始化失败 ：" + s);
                    jumpToMain();
                }
            });
        }
    }

    private void requestPermissions() {
        // Collects the phone-state, external-storage-write and fine-location permissions that are
        // not yet granted.
        permissionList.clear();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // An empty list means all three are granted, so no dialog is shown, no
        // onRequestPermissionsResult follows and the splash loads at index 0 here.
        if (permissionList.size() == 0) {
            loadSplashAd(0);
        } else {
            String[] permissions = new String[permissionList.size()];
            permissionList.toArray(permissions);
            // The request code must match the check in onRequestPermissionsResult, which ignores
            // any other code.
            ActivityCompat.requestPermissions(this, permissions, OppoAd.REQUEST_PERMISSIONS_CODE);
        }
    }

    /**
     * Reports a splash_request event, then on the UI thread rereads show_splash and splash_pos_id
     * from the JSON config and either shows the ad at index or opens the main activity.
     */
    private void loadSplashAd(int index) {
        //闪屏广告
        try {
            Map<String, Object> info = new HashMap<String, Object>();
            info.put("event", AdEventConfig.splash_request);
            AdBridge.reportEvent(AdEventConfig.key.splash_request, info);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = AdConfigLoader.getConfig(activity);
                        showSplash = jsonObject.getBoolean("show_splash");
                        String splash_id = jsonObject.getString("splash_pos_id");
                        // Values of five characters or fewer are ignored and the existing id list
                        // is kept; for example "[]" (2 characters) is dropped while ["123"] (7
                        // characters) replaces it.
                        if (splash_id.length()>5){
                            adConfig.splash_pos_id = splash_id;
                        }

                    } catch (JSONException e) {
                        // Any JSON error sets showSplash true even if show_splash was already read
                        // as false, for instance when only splash_pos_id is missing.
                        showSplash = true;
                        e.printStackTrace();
                    }

                    AdLogger.log(AdBridge.getLocalConfig().adName, ">>>>show_splash=" + showSplash);

                    // An ad already shown or show_splash false skips the ad and opens the main
                    // activity directly rather than through jumpToMain.
                    if (!adShown && showSplash) {
                        // Any orientation value other than "portrait" selects the landscape ad.
                        if (AdBridge.getLocalConfig().screenOrientation.equals("portrait")){
                            //竖屏
                            showSplashAd(index);
                        }else {
                            //横屏
                            showLandSplashAd(index);
                        }
                    }else {
                        AdBridge.openActivity(activity, adConfig.mainClass);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            AdLogger.log(AdBridge.getLocalConfig().adName, ">>>>闪屏出错跳转到主Activity");
            // Any failure while reporting the request or posting the runnable sends the user
            // straight to the main activity.
            AdBridge.openActivity(this, adConfig.mainClass);
        }
    }

    /**
     * From API 29 this always returns true; below that it reflects whether READ_PHONE_STATE is
     * granted.
     */
    private boolean hasPhonePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Both branches make the same init call; the splash loads once init succeeds, whether or
        // not any permission was granted, and a failed init opens the main activity.
        if (requestCode == OppoAd.REQUEST_PERMISSIONS_CODE) {
            if (hasPhonePermission()){
                InitParams params = new InitParams.Builder()
                        .setDebug(false)
                        .build();
                MobAdManager.getInstance().init(this, adConfig.app_id, params, new IInitListener() {
                    @Override
                    public void onSuccess() {
                        AdLogger.log(AdBridge.getLocalConfig().adName, ">>>>广告SDK初始化成功");
                        loadSplashAd(0);
                    }

                    @Override
                    public void onFailed(String s) {
                        AdLogger.log(AdBridge.getLocalConfig().adName, ">>>>广告SDK初始化失败 ：" + s);
                        jumpToMain();
                    }
                });

            }else{
                InitParams params = new InitParams.Builder()
                        .setDebug(false)
                        .build();
                MobAdManager.getInstance().init(this, adConfig.app_id, params, new IInitListener() {
                    @Override
                    public void onSuccess() {
                        AdLogger.log(AdBridge.getLocalConfig().adName, ">>>>广告SDK初始化成功");
                        loadSplashAd(0);
                    }

                    @Override
                    public void onFailed(String s) {
                        AdLogger.log(AdBridge.getLocalConfig().adName, ">>>>广告SDK初始化失败 ：" + s);
                        jumpToMain();
                    }
                });
            }
        }
    }

    /**
     * Parses splash_pos_id as a JSON array of id strings and builds the portrait ad for the entry
     * at index; with ["a","b"], indexes 0 and 1 load ads and index 2 reports splash_no_data and
     * opens the main activity.
     */
    private void showSplashAd(int index) {
        // Stored before anything can fail, so a later onAdFailed advances from this index even
        // when it is out of range.
        this.splashIndex = index;
        try {
            JSONArray jsonArray = new JSONArray(adConfig.splash_pos_id);
            if (jsonArray.length() > index) {
                //开屏广告
                final String posId = (String) jsonArray.get(index);
                AdLogger.log(AdBridge.getLocalConfig().adName,index + "广告ID" + posId + ":Native: 开屏广告 >>>>  " + jsonArray.length());

                final SplashAdParams params = new SplashAdParams.Builder()
                        .setFetchTimeout(5000)
                        .setShowPreLoadPage(false)
                        .setTitle(getAppName(this))    // 设置应用名
                        .setDesc("最好玩的超休闲游戏")    // 设置应用描述
                        .build();

                // The ad is built on the UI thread with this activity as its listener, so its
                // callbacks arrive in the onAd methods below.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        portraitSplashAd = new SplashAd(SplashActivity.this, posId, SplashActivity.this, params);
                    }
                });
            } else {
                Map<String, Object> info = new HashMap<String, Object>();
                info.put("event", AdEventConfig.splash_no_data);
                AdBridge.reportEvent(AdEventConfig.key.splash_no_data, info);
                AdBridge.openActivity(this, adConfig.mainClass);
            }
        } catch (Exception e) {
            // A splash_pos_id that is not a JSON array, such as a plain id, also lands here.
            Map<String, Object> info = new HashMap<String, Object>();
            info.put("event", AdEventConfig.splash_no_data + "内部错误" + e.getMessage());
            AdBridge.reportEvent(AdEventConfig.key.splash_no_data, info);
            AdBridge.openActivity(this, adConfig.mainClass);
        }
    }

    /**
     * Mirrors showSplashAd for landscape: same index check, same splash_no_data reporting and
     * fallback, but the ad object is a LandSplashAd.
     */
    private void showLandSplashAd(int index) {
        this.splashIndex = index;
        try {
            JSONArray jsonArray = new JSONArray(adConfig.splash_pos_id);
            AdLogger.log(AdBridge.getLocalConfig().adName, index + ":Native: 激励视频 >>>> showNativeInterstitialAd " + jsonArray.length());
            if (jsonArray.length() > index) {
                final String posId = (String) jsonArray.get(index);

                Log.d("doRestart","doRestart:>>>>解锁开屏 adConfig.splash_pos_id："+adConfig.splash_pos_id );

                SplashAdParams params = new SplashAdParams.Builder()
                        .setFetchTimeout(5000)
                        .setShowPreLoadPage(false)
                        .setTitle(getAppName(this))    // 设置应用名
                        .setDesc("最好玩的超休闲游戏")    // 设置应用描述
                        .build();

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        landSplashAd = new LandSplashAd(SplashActivity.this, posId, SplashActivity.this, params);
                    }
                });

            } else {
                Map<String, Object> info = new HashMap<String, Object>();
                info.put("event", AdEventConfig.splash_no_data);
                AdBridge.reportEvent(AdEventConfig.key.splash_no_data, info);
                AdBridge.openActivity(this, adConfig.mainClass);
            }
        } catch (Exception e) {
            Map<String, Object> info = new HashMap<String, Object>();
            info.put("event", AdEventConfig.splash_no_data + "内部错误" + e.getMessage());
            AdBridge.reportEvent(AdEventConfig.key.splash_no_data, info);
            AdBridge.openActivity(this, adConfig.mainClass);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True here only if jumpToMain ran while paused: e.g. a click leaves the app, onPause
        // clears resumed, dismissal calls jumpToMain which sets it, and returning opens the main
        // activity.
        if (resumed) {
            jumpToMain();
        }
        resumed = true;
        NavbarUtil.hideNavbar(this);
    }

    private void jumpToMain() {
        if (resumed) {
            AdLogger.log(AdBridge.getLocalConfig().adName, ">>>>跳转到主Activity");
            AdBridge.openActivity(this, adConfig.mainClass);
        } else {
            resumed = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so a jumpToMain arriving while in the background is deferred to the next
        // onResume instead of opening the main activity now.
        resumed = false;
        NavbarUtil.hideNavbar(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed and never reach the default handling, so the splash is left
        // only through the ad flow.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Either field may be null depending on orientation or how far loading got, so each is
        // checked before being released.
        if (portraitSplashAd != null) {
            portraitSplashAd.destroyAd();
        }
        if (landSplashAd != null) {
            landSplashAd.destroyAd();
        }
        super.onDestroy();
    }

    //开屏展示
    @Override
    public void onAdShow() {
        try {
            // Set before reporting so that any later loadSplashAd call skips the ad and opens the
            // main activity.
            adShown = true;
            Map<String, Object> info = new HashMap<String, Object>();
            info.put("event", AdEventConfig.splash_show_success);
            AdBridge.reportEvent(AdEventConfig.key.splash_show_success, info);
            AdLogger.log(AdBridge.getLocalConfig().adName, ">>>>闪屏:  onAdShow");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开屏点击
    @Override
    public void onAdClick() {
        try {
            Map<String, Object> info = new HashMap<String, Object>();
            info.put("event", AdEventConfig.splash_click_success);
            AdBridge.reportEvent(AdEventConfig.key.splash_click_success, info);
            AdLogger.log(AdBridge.getLocalConfig().adName, ">>>>闪屏:  onAdClick");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开屏关闭
    @Override
    public void onAdDismissed() {
        AdLogger.log(AdBridge.getLocalConfig().adName, ">>>>闪屏:  onAdDismissed");
        // Going through jumpToMain means a dismissal while paused, e.g. after a click, waits for
        // onResume before leaving.
        jumpToMain();
    }

    //广告失败时回调此方法
    @Override
    public void onAdFailed(int i, String s) {
        // Reports splash_show_error with the code and message, then either re-enters initAdSdk or
        // tries the next id.
        try {
            AdLogger.log(AdBridge.getLocalConfig().adName, ">>>>onAdFailed" + firstLoad);
            Map<String, Object> info = new HashMap<String, Object>();
            info.put("event", AdEventConfig.splash_show_error + "code=" + i + "msg=" + s);
            AdBridge.reportEvent(AdEventConfig.key.splash_show_error, info);
            //尝试下一个id
            if (firstLoad) {
                // On the init-first path the first failure re-runs initAdSdk, which ends in
                // loadSplashAd(0) and retries index 0; later failures load splashIndex+1, e.g.
                // index 1 failing loads 2, until showSplashAd finds the index past the array end
                // and opens the main activity.
                firstLoad = false;
                initAdSdk();
            }else{
                loadSplashAd(splashIndex+1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdShow(String s) {

    }

    @Override
    public void onAdFailed(String s) {
        // This overload only logs; it neither advances to the next id nor leaves the activity.
        AdLogger.log(AdBridge.getLocalConfig().adName, ">>>>闪屏： onAdFailed ："+s);
    }

    /**
     * 获取当前App的应用名
     * @param context  上下文
     */
    public String getAppName(Context context) {
        // A null context gives an empty string, as does any lookup failure, such as an app whose
        // label has no string resource (labelRes 0).
        if (context == null) {
            return "";
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Throwable e) {
        }
        return "";
    }

}
