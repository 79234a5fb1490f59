/*
 * Connects the game to the MobAdManager ad SDK and to GameCenterSDK through the AdPlatform
 * interface. doApplication must run first: it loads adConfig and initialises the ad SDK. init then
 * stores the Activity and the listener, builds a banner container pinned to the bottom of the
 * screen, starts the real-name check and shows the privacy dialog. The init* methods turn the JSON
 * arrays of position ids from AdBridge into lists with one loader per id. The show* methods walk
 * those lists by index and switch to another ad type when the index runs past the end. Shared
 * fields such as full_first_ad, adSpare, isShowInterstitial and isShowBanner decide which fallback
 * is taken, and most view and ad work is posted to the UI thread.
 */
package com.velsavex.ad.oppo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.ad.InterstitialVideoAd;
import com.heytap.msp.mobad.api.ad.LandSplashAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.util.AppUtil;
import com.velsavex.configs.AdConfig;
import com.velsavex.configs.AdEventConfig;
import com.velsavex.jni.AdBridge;
import common.framework.ads.AdListener;
import common.framework.ads.AdPlatform;
import common.framework.ads.AppCallback;
import common.framework.ads.GameCallback;
import common.framework.ads.SdkCallback;
import common.framework.log.AdLogger;
import common.framework.storage.LocalStorage;
import common.framework.types.AdType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OppoAd implements AdPlatform {            // 广告添加处、表示该广告的入口类
    /**
     * Set to this instance by init, so it stays null until init has run.
     */
    public static OppoAd _OoooAd = null;
    private String name = "OppoAd";

    /**
     * Filled by doApplication from AdBridge.getAdConfig(name). init reads appSecret from it, so
     * doApplication must be called before init.
     */
    private AdConfig adConfig = null;

    /**
     * The context given to init. Every UI path casts it to Activity, so it must be an Activity.
     */
    public Context _app = null; //外部引用
    /**
     * Bottom-aligned child of rootContainer, created in init. The no-argument hideBanner empties
     * it and makes it INVISIBLE; hideDefaultBanner only makes it INVISIBLE.
     */
    public RelativeLayout bannerContainer = null;
    private RelativeLayout rootContainer = null;

    private RewardVideoAd mRewardVideoAd = null;
    private BannerAd mBannerAd = null; //默认广告banner


    public AdListener _iAdListeners = null;

    /**
     * Built by initNativeBanner with one NativeBannerAd per native_banner_pos_id entry, in array
     * order, so a list index equals the config index.
     */
    private List<NativeBannerAd> bannerList = null;
    /**
     * Built by initNativeInterstitial with one entry per native_intersititial_pos_id entry, in
     * array order.
     */
    private List<NativeInterstitialAd> nativeInterstitialList = null;
    public InterstitialVideoAd mInterstitialVideoAd = null;

    /**
     * Ready time in milliseconds, read by checkAdIsOverdu for REWARDVIDEO. A value below 1 means
     * there is no ready time, and the check then returns false.
     */
    private long defaultVideoIsReadyTime = 0;// 视频广告就绪时间

    /**
     * Same role as defaultVideoIsReadyTime, but for INSERTVIDEO. It is public, so other classes
     * can set it.
     */
    public long interstitialVideoAdReadyTime = 0;// 插屏视频缓存有效性判断
    /**
     * Measured in seconds and compared with getNowTimeInterval. With 600, an ad that became ready
     * at t ms is stale once the current time is more than 600000 ms past t.
     */
    private long adOverdueTime = 10 * 60;// 判定广告缓存是否过期时的间隔时间（单位秒）默认10分钟

    public int interstitialcount = 0;
    /**
     * In seconds. doRestart overwrites it from config and falls back to 60 when the lookup throws.
     * A value of 0 or less turns off the splash shown on resume.
     */
    public int splash_interval_time = 60;

    /**
     * Gates preLoadNativeIntersitialAd and the scan for an already-loaded ad in
     * showNativeInterstitialAd. Both are skipped while it is false.
     */
    public boolean preLoadAd = false;
    public boolean videostate = true;

    public boolean rewardVideoLoadShow = false;
    public boolean isBannerClose = false;

    public boolean bool = false;

    public boolean interstitialVideoAdIsReady = false;  //全屏视频是否准备就绪
    public boolean insertVideoLoadShow = false; //全屏视频广告异步加载
    public boolean isExitGameFullScreen = false;
    public boolean insertVideoIsPlayIng = false;//全屏视频是否播放中

    /**
     * Read by showBanner and by its refresh timer. When isInterstitalhideBanner is on and this
     * flag is true, showBanner hides the banner and the timer skips the reload.
     */
    public boolean isShowInterstitial = false;//是否弹出插屏
    /**
     * Cleared by hideBanner(String). In timed mode, showBanner loads a banner at once only while
     * this is false.
     */
    public boolean isShowBanner = false;//banner是否弹出

    private OppoAd _OppoAd = null;

    /**
     * Fallback selector for an exhausted native interstitial list. showInterstitial sets it to
     * "native" when the default interstitial goes first; an empty native list then only reports
     * intersititial_no_ad. Any other value makes the exhausted native path call
     * showInterstitialAd.
     */
    public String adSpare = "default";//备份广告类型

    /**
     * Banner refresh timer, created lazily by showBanner. hideBanner(String) clears its messages
     * and sets it to null, so the next showBanner builds a new one.
     */
    Handler _handler = null; //定时器
    /**
     * Last location passed to showBanner. doRestart shows the banner here again when it is not
     * null.
     */
    public String _location = null; //banner位置
    /**
     * Maps each location string to its native_banner_configs entry, filled by initArrayJsonObject.
     * A later entry with the same location replaces an earlier one.
     */
    Map<String, JSONObject> bannerConfig = new HashMap<String, JSONObject>(); //banner Map
    /**
     * Pending fallback marker. "splash", "out" or "video" decide what the splash and video paths
     * show when their id lists run out. Each branch that acts on it resets it to "", and a shown
     * splash clears it as well.
     */
    String full_first_ad = "";

    List<InterstitialVideoAdLoader> interstitialVideoList = null; //插屏视频广告
    private String REWARD_SCENE_PLAY_COMPLETE_TIPS = "视频播放完成可以获取一次免费复活机会";
    private String REWARD_SCENE_INSTALL_COMPLETE_TIPS = "应用安装完成可以获取一次免费复活机会";
    private String REWARD_SCENE_LAUNCH_APP_TIPS = "应用安装完成点击打开可以获取一次免费复活机会";
    private String mRewardTips = "";
    /**
     * Filled after a delay by initRewardVideo, so it may be empty or only partly filled for a
     * while after it is created.
     */
    List<RewardVideoAdLoader> rewardVideoList = null; //激励视频广告

    /**
     * Created lazily by showAdBanner on first use and then reused.
     */
    BannerAdLoader _autoBannerAd = null;
    /**
     * Created lazily by showInterstitialAd on first use and then reused.
     */
    InterstitialAdLoader _autoInterstitalAd = null;

    /**
     * Reused across calls and cleared at the start of each check, so it only ever holds the
     * current set of missing permissions.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<String>();//权限请求
    /**
     * Collects whichever of the five permissions are not yet granted and asks for them in one
     * request with REQUEST_PERMISSIONS_CODE. The checkPermissions config value decides when it
     * runs: "start_ad" runs it from showInterstitial, "no_ad" runs it when the native interstitial
     * list is exhausted.
     */
    private void checkAndRequestPermissions() {    //检查申请权限
        mNeedRequestPMSList.clear();
        if (ContextCompat.checkSelfPermission(_app, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(android.Manifest.permission.READ_PHONE_STATE);
        }

        if (ContextCompat.checkSelfPermission(_app, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (ContextCompat.checkSelfPermission(_app, android.Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(android.Manifest.permission.INTERNET);
        }

        if (ContextCompat.checkSelfPermission(_app, android.Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(android.Manifest.permission.WRITE_CALENDAR);
        }

        if (ContextCompat.checkSelfPermission(_app, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // A request is made only when at least one permission is missing.
        if (mNeedRequestPMSList.size() != 0) {
            String[] pmss = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(pmss);
            ActivityCompat.requestPermissions((Activity) _app, pmss, REQUEST_PERMISSIONS_CODE);
        }
    }

    /**
     * Asks GameCenterSDK for the verified age. On success the string is parsed as an int and the
     * tip is chosen by the age; on failure the result code decides whether the game keeps running.
     */
    private void getVerifiedInfo() {
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    // A result that is not a number throws NumberFormatException, which is only
                    // logged below.
                    int nAge = Integer.parseInt(s);
                    AdLogger.log(AdBridge.getConfig().adName, ">>>>实名认证防成谜:  age：" + nAge);
                    // For example, an age of 17 gives the under-age tip and 18 gives the adult
                    // tip.
                    AdBridge.showTip(nAge < 18 ? "已实名但未成年" : "已实名且已成年，尽情玩游戏吧~");
                } catch (Exception e) {
                    AdLogger.log(AdBridge.getConfig().adName, ">>>>年龄解析失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                // Code 1012 only logs, so play continues. Code 1013 ends the process. Any other
                // code does nothing.
                if (resultCode == 1012) {
                    //允许继续游戏
                    AdLogger.log(AdBridge.getConfig().adName, ">>>>防沉迷认证失败还可以继续游戏：   resultMsg：" + resultMsg + "   resultCode:" + resultCode);
                } else if (resultCode == 1013) {
                    //退出游戏
                    AdLogger.log(AdBridge.getConfig().adName, ">>>>防沉迷认证失败退出游戏：   resultMsg：" + resultMsg + "   resultCode:" + resultCode);
                    AppUtil.exitGameProcess(_app);
                }
            }
        });
    }

    /*
    * 横屏开屏广告
    * */
    private SplashAd portraitSplash = null;
    /**
     * Holds at most one landscape splash at a time. Its callbacks destroy the ad and reset this
     * field to null.
     */
    private LandSplashAd landscapeSplash = null;

    /**
     * Shows the landscape splash for entry IDIndex of splash_pos_id. When onAdFailed(String)
     * fires, it destroys the ad and calls itself with IDIndex + 1, so the ids are tried in order.
     * Once IDIndex passes the end, the else branch applies the full_first_ad fallback and reports
     * no data. With two ids, failures go 0 → 1 → 2, and call 2 lands in the else branch.
     */
    final void landscapeSplashAd(final int IDIndex) {
        try {
            JSONArray splash_pos_id = AdBridge.getJsonArray("splash_pos_id");
            AdLogger.log(AdBridge.getConfig().adName, IDIndex + ":Native: 开屏广告 >>>> showNativeInterstitialAd " + (splash_pos_id == null ? 0 : splash_pos_id.length()));
            // A null array counts as length 0 and goes straight to the fallback branch.
            if (splash_pos_id != null && splash_pos_id.length() > IDIndex) {

                String posId = (String) splash_pos_id.get(IDIndex);
                Log.d("doRestart", "doRestart:>>>>解锁开屏 adConfig.splash_pos_id：" + posId);

                // Uses a 3000 ms fetch timeout. The title is the app label from getAppName, which
                // returns "" when the lookup fails.
                SplashAdParams splashAdParams = new SplashAdParams.Builder()
                        //广告拉取超时时间
                        .setFetchTimeout(3000)
                        //不展示预加载页面
                        .setShowPreLoadPage(false)
                        .setTitle(getAppName(_app))
                        .setDesc("最好玩的超休闲游戏")
                        .build();


                //开屏1
                landscapeSplash = new LandSplashAd((Activity) _app, posId, new ISplashAdListener() {
                    @Override
                    public void onAdShow() {
                        // A splash that shows clears the pending fallback, so no interstitial is
                        // shown after it.
                        full_first_ad = "";
                    }

                    @Override
                    public void onAdShow(String s) {
                        //广告展示成功
                        _iAdListeners.reportEvent(AdEventConfig.key.jiesuo_splash_show_success, AdEventConfig.jiesuo_splash_show_success);
                    }

                    @Override
                    public void onAdDismissed() {
                        //广告关闭后销毁
                        if (landscapeSplash != null) {
                            // Destroys the ad and drops the reference so the next splash call
                            // starts with a fresh ad.
                            landscapeSplash.destroyAd();
                            landscapeSplash = null;
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        //开屏失败后尝试下一个ID
                        if (landscapeSplash != null) {
                            landscapeSplash.destroyAd();
                            landscapeSplash = null;
                        }
                        // The recursion stops once IDIndex reaches the array length, because that
                        // call takes the else branch.
                        landscapeSplashAd(IDIndex + 1);
                    }

                    @Override
                    public void onAdClick() {
                        _iAdListeners.reportEvent(AdEventConfig.key.jiesuo_splash_click_success, AdEventConfig.jiesuo_splash_click_success);
                    }

                    @Override
                    public void onAdFailed(int i, String s) {
                        // This overload only reports the error. Moving on to the next id happens
                        // only in onAdFailed(String).
                        _iAdListeners.reportEvent(AdEventConfig.key.jiesuo_splash_show_error, AdEventConfig.jiesuo_splash_show_error + "开屏ID" + posId + "code=" + i + "msg=" + s);
                    }
                }, splashAdParams);
            } else {
                // "splash" is set by showFullScreenVideo and falls back to a native interstitial.
                // "out" is set by gameExit and falls back to an interstitial video. Any other
                // value shows nothing further.
                if ("splash".equals(full_first_ad)) {
                    full_first_ad = "";
                    showNativeInterstitialAd(0);
                } else if ("out".equals(full_first_ad)) {
                    full_first_ad = "";
                    showInterstitialVideo(0);
                }
                // Reported every time the id list is exhausted, whichever fallback ran.
                _iAdListeners.reportEvent(AdEventConfig.key.jiesuo_splash_no_data, AdEventConfig.jiesuo_splash_no_data);
            }
        } catch (Exception e) {
            // Any exception, including a failed cast of an array entry, falls back to the first
            // native interstitial.
            showNativeInterstitialAd(0);
        }
    }

    /*
    * 竖屏广告
    * */
    final void portraitSplashAd(final int IDIndex) {
        try {
            JSONArray splash_pos_id = AdBridge.getJsonArray("splash_pos_id");
            AdLogger.log(AdBridge.getConfig().adName, IDIndex + ":Native: 开屏广告 >>>> showNativeInterstitialAd " + (splash_pos_id == null ? 0 : splash_pos_id.length()));
            if (splash_pos_id != null && splash_pos_id.length() > IDIndex) {

                String posId = (String) splash_pos_id.get(IDIndex);
                Log.d("doRestart", "doRestart:>>>>解锁开屏 splash_pos_id：" + posId);

                SplashAdParams splashAdParams = new SplashAdParams.Builder()
                        //广告拉取超时时间
                        .setFetchTimeout(3000)
                        //不展示预加载页面
                        .setShowPreLoadPage(false)
                        .setTitle(getAppName(_app))
                        .setDesc("超好玩的游戏")
                        .build();


                //开屏1
                portraitSplash = new SplashAd((Activity) _app, posId, new ISplashAdListener() {
                    @Override
                    public void onAdShow() {
                        full_first_ad = "";
                    }

                    @Override
                    public void onAdShow(String s) {
                        //广告展示成功
                        _iAdListeners.reportEvent(AdEventConfig.key.jiesuo_splash_show_success, AdEventConfig.jiesuo_splash_show_success);
                    }

                    @Override
                    public void onAdDismissed() {
                        //广告关闭后销毁
                        if (portraitSplash != null) {
                            portraitSplash.destroyAd();
                            portraitSplash = null;
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        if (portraitSplash != null) {
                            portraitSplash.destroyAd();
                            portraitSplash = null;
                        }
                        //开屏失败后尝试下一个ID
                        portraitSplashAd(IDIndex + 1);
                    }

                    @Override
                    public void onAdClick() {
                        _iAdListeners.reportEvent(AdEventConfig.key.jiesuo_splash_click_success, AdEventConfig.jiesuo_splash_click_success);

                    }

                    @Override
                    public void onAdFailed(int i, String s) {
                        _iAdListeners.reportEvent(AdEventConfig.key.jiesuo_splash_show_error, AdEventConfig.jiesuo_splash_show_error + "开屏ID" + posId + "code=" + i + "msg=" + s);
                    }
                }, splashAdParams);
            } else {
                // Same fallback mapping as the landscape version: "splash" gives a native
                // interstitial and "out" gives an interstitial video.
                if ("splash".equals(full_first_ad)) {
                    full_first_ad = "";
                    showNativeInterstitialAd(0);
                } else if ("out".equals(full_first_ad)) {
                    full_first_ad = "";
                    showInterstitialVideo(0);
                }
                _iAdListeners.reportEvent(AdEventConfig.key.jiesuo_splash_no_data, AdEventConfig.jiesuo_splash_no_data);
            }
        } catch (Exception e) {
            showNativeInterstitialAd(0);
        }
    }

    /**
     * Takes the banner size from bannerConfig[location] when native_banner_configs exists,
     * otherwise 180x180. It then shows a native or a default banner according to banner_first_ad.
     * Any value other than "native", including null, uses the default banner.
     */
    private void showBan(String location) {
        AdLogger.log(AdBridge.getConfig().adName, "Native: showBan >>>> showBan::::" + location);
        int st_banner_height = 180;
        int st_banner_width;
        try {
            st_banner_width = 180;

            // A location missing from bannerConfig gives null here, so getInt throws and the catch
            // shows native banner 0.
            if (AdBridge.hasKey("native_banner_configs")) {
                JSONObject object = bannerConfig.get(location);
                st_banner_height = object.getInt("st_banner_height");
                st_banner_width = object.getInt("st_banner_width");
            }
        } catch (Exception e) {
            // On a config error only the width is reset to 180. The height keeps whatever was read
            // before the throw: if the height parsed as 100 and the width lookup failed, native
            // banner 0 is shown at 100x180.
            st_banner_width = 180;
            showNativeBannerAd(st_banner_height, st_banner_width, 0);
            e.printStackTrace();
            return;
        }
        try {

            AdLogger.log(AdBridge.getConfig().adName, "st_banner_height >>>> ==========::::" + st_banner_height + ";st_banner_width >>>> ==========::::" + st_banner_width);

            String banner_first_ad = AdBridge.getString("banner_first_ad");
            if (banner_first_ad != null && banner_first_ad.equals("native")) {
                showNativeBannerAd(st_banner_height, st_banner_width, 0);
            } else if (banner_first_ad != null && banner_first_ad.equals("default")) {
                showAdBanner();
            } else {
                showAdBanner();
            }
        } catch (Exception e) {
            // An exception while choosing the banner type falls back to native banner 0 at the
            // size already resolved.
            showNativeBannerAd(st_banner_height, st_banner_width, 0);
            e.printStackTrace();
        }
    }

    /**
     * 展示隐私政策弹窗
     */
    private AlertDialog alertd = null;

    /**
     * Inflates ysxy_layout and wires three views. text5 opens WebActivity, dialog_no finishes the
     * Activity, and dialog_yes stores agreement and dismisses the dialog. Both viewing the policy
     * and agreeing store ysxy = "true", which showDialogYsxy checks to skip the dialog on later
     * launches.
     */
    private void showPrivacyPolicyDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(_app);
        LayoutInflater inflater = ((Activity) _app).getLayoutInflater();
        View view = inflater.inflate(R.layout.ysxy_layout, null);

        TextView text5 = view.findViewById(R.id.text5);
        text5.setClickable(true);
        text5.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //打开隐私政策页面
                        Intent intent = new Intent();
                        intent.setClass(_app, WebActivity.class);
                        _app.startActivity(intent);
                        // Opening the policy also counts as agreement, so the dialog is not shown
                        // on the next launch, although this one stays open.
                        LocalStorage.setString("ysxy", "true");
                        Log.w(AdBridge.getConfig().adName, "showDialogYsxy: 查看隐私政策 ");
                    }
                }
        );
        TextView dialog_no = view.findViewById(R.id.dialog_no);
        dialog_no.setClickable(true);
        dialog_no.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.w(AdBridge.getConfig().adName, "showDialogYsxy: 不同意隐私政策 退出游戏 ");
                        ((Activity) _app).finish();
                    }
                }
        );

        Button dialog_yes = view.findViewById(R.id.dialog_yes);
        dialog_yes.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // Stored before dismissing. showDialogYsxy compares against exactly
                        // "true".
                        LocalStorage.setString("ysxy", "true");
                        if (alertd != null) {
                            alertd.dismiss();
                        }
                        Log.w(AdBridge.getConfig().adName, "showDialogYsxy: 同意隐私政策继续游戏 ");
                    }
                }
        );

        builder.setView(view);
        // show() builds and displays the dialog in one step and returns it, so the yes button can
        // dismiss it later.
        alertd = builder.show();
    }

    /**
     * Returns true only for REWARDVIDEO or INSERTVIDEO when the ready time is set and is more than
     * adOverdueTime seconds old. Other types keep adIsReadyTime at 0 and return false. For
     * example, ready at 1,000,000 ms and now 1,700,000 ms gives 700 s > 600 s, so the ad is
     * overdue; at 1,500,000 ms it is 500 s, so it is not.
     */
    public boolean checkAdIsOverdu(AdType adType) {
        boolean isAdOverdue = true;
        long adIsReadyTime = 0;
        switch (adType) {
            case REWARDVIDEO:
                adIsReadyTime = defaultVideoIsReadyTime;
                isAdOverdue = true;
                break;

            case INSERTVIDEO:
                adIsReadyTime = interstitialVideoAdReadyTime;
                isAdOverdue = true;
                break;

        }
        // A ready time of 0 means the ad was never ready, which counts as not overdue.
        if (adIsReadyTime < 1) {
            return false;
        }

        AdLogger.log(AdBridge.getConfig().adName, "间隔时间>>>>>>>>>>" + getNowTimeInterval(adIsReadyTime));

        if (getNowTimeInterval(adIsReadyTime) <= adOverdueTime)
            return false;
        return isAdOverdue;
    }

    /**
     * Whole seconds between AdBridge.getCurrentTime and beginTime, both in milliseconds. Integer
     * division drops the remainder, so 600.9 s counts as 600 and is not yet overdue.
     */
    private long getNowTimeInterval(long beginTime)//获取当前时间与adIsReadyTime时间差
    {
        return (AdBridge.getCurrentTime() - beginTime) / 1000;
    }

    /**
     * Reads app_key from the manifest meta-data only to log whether it is present; the value is
     * masked in the log. A package that cannot be found only logs a failure.
     */
    @Override
    public void doAttachBaseContext(Context base) {
        try {
            ApplicationInfo appInfo = base.getPackageManager()
                    .getApplicationInfo(base.getPackageName(), PackageManager.GET_META_DATA);
            String appKey = appInfo.metaData.getString("app_key");
            Log.w(AdBridge.getConfig().adName, ">>>doAttachBaseContext:初始化oppoad  app_key : " + (appKey != null ? "***" : "null"));
        } catch (PackageManager.NameNotFoundException e) {
            e.getLocalizedMessage();
            Log.w(AdBridge.getConfig().adName, ">>>doAttachBaseContext:初始化oppoad失败");
        }

    }

    /**
     * Must follow doApplication. Shows a 2 s welcome dialog, stores this instance and the
     * listener, initialises GameCenterSDK, starts the real-name check and sets splash_time so
     * doRestart measures its interval from launch. It then overlays a full-screen root layout
     * holding the bottom banner container and shows the privacy dialog if needed.
     */
    @Override
    public void init(Context inContext, AppCallback appCallback, AdListener adListener, GameCallback gameCallback, SdkCallback sdkCallback) { //init
        AdLogger.log(AdBridge.getConfig().adName, ">>>init:初始化oppoad");
        _app = inContext;       ///activity
        ((Activity) _app).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WelcomeDialog mSplashDialog = new WelcomeDialog(_app, R.layout.welcome_layout);
                mSplashDialog.show(2000);

            }
        });
        _OppoAd = this;
        _OoooAd = this;
        interstitialcount = 0;
        _iAdListeners = adListener; //android_oppo adsCallback

        // Uses adConfig, which is set only in doApplication.
        GameCenterSDK.init(adConfig.appSecret, inContext);
        getVerifiedInfo(); //防沉迷

        // Starts the splash interval clock that doRestart compares against.
        LocalStorage.setLong("splash_time", System.currentTimeMillis());
        rootContainer = new RelativeLayout(_app);
        bannerContainer = new RelativeLayout(_app);
        // rootContainer fills the Activity on top of its existing content, so banners are drawn
        // over the game.
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        ((Activity) _app).addContentView(rootContainer, rootParams);

        // bannerContainer wraps its content and is aligned to the bottom of rootContainer.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerContainer.setLayoutParams(params);
        rootContainer.addView(bannerContainer);

        // Shows the privacy dialog unless the player has already agreed.
        showDialogYsxy();//隐私政策
        AdLogger.log(AdBridge.getConfig().adName, ">>>init:初始化oppoad222222222");

    }

    /**
     * 封装banner配置
     */
    public void initArrayJsonObject() {
        try {
            JSONArray native_banner_configs = AdBridge.getJsonArray("native_banner_configs");
            if (native_banner_configs != null) {
                for (int i = 0; i < native_banner_configs.length(); i++) {
                    JSONObject jsonObject = (JSONObject) native_banner_configs.get(i);
                    bannerConfig.put(jsonObject.getString("location"), jsonObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks entry IDIndex of the native interstitial list as preload and starts loadAd on it. It
     * does nothing when preLoadAd is false, when the list is null or when the index is out of
     * range.
     */
    public void preLoadNativeIntersitialAd(int IDIndex) {

        if (!preLoadAd) {
            AdLogger.log(AdBridge.getConfig().adName, "===============服务器未开启预加载===============");
            return;
        }

        AdLogger.log(AdBridge.getConfig().adName, "===============preLoadNativeIntersitialAd===============" + "IDIndex=" + IDIndex);
        if (nativeInterstitialList != null && nativeInterstitialList.size() > IDIndex) {

            NativeInterstitialAd nativeIntersititial = nativeInterstitialList.get(IDIndex);
            nativeIntersititial.isPreload = true;
            nativeIntersititial.loadAd();

        }
    }

    /*初始化全屏插屏*/
    public void initInterstitialVideo() {
        try {
            interstitialVideoList = new ArrayList<InterstitialVideoAdLoader>();
            JSONArray video_pos_id = AdBridge.getJsonArray("unified_intersititial_video_pos_id");
            if (video_pos_id != null) {
                for (int i = 0; i < video_pos_id.length(); i++) {
                    AdLogger.log(AdBridge.getConfig().adName, "全屏视频 :" + video_pos_id.get(i));
                    final InterstitialVideoAdLoader interstitialVideoAd = new InterstitialVideoAdLoader((Activity) _app, this, (String) video_pos_id.get(i), i);
                    interstitialVideoList.add(interstitialVideoAd);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds bannerList with a starting height of 180, then also sets up banner configs, reward
     * videos and interstitial videos. An exception in the banner loop skips all three of those
     * steps.
     */
    @Override
    public void initNativeBanner() {
        try {
            bannerList = new ArrayList<NativeBannerAd>();
            JSONArray native_pos_id = AdBridge.getJsonArray("native_banner_pos_id");
            if (native_pos_id != null) {
                for (int i = 0; i < native_pos_id.length(); i++) {
                    AdLogger.log(AdBridge.getConfig().adName, "原生bannerID :" + native_pos_id.get(i));
                    final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, (Activity) _app, (String) native_pos_id.get(i), 180, i);
                    bannerList.add(nativeBannerAd);
                }
            }
            /*banner配置*/
            initArrayJsonObject();
            /*激励视频IDs*/
            initRewardVideo();
            /*全屏视频IDs*/
            initInterstitialVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds nativeInterstitialList in array order so that list index matches the config index. A
     * failing entry keeps the ads added before it.
     */
    @Override
    public void initNativeInterstitial() { //初始化插屏广告
        try {
            nativeInterstitialList = new ArrayList<NativeInterstitialAd>();
            JSONArray native_pos_id = AdBridge.getJsonArray("native_intersititial_pos_id");
            if (native_pos_id != null) {
                for (int i = 0; i < native_pos_id.length(); i++) {
                    AdLogger.log(AdBridge.getConfig().adName, "原生插屏ID :" + native_pos_id.get(i));
                    final NativeInterstitialAd nativeInterstitialAd = new NativeInterstitialAd(this, (Activity) _app, (String) native_pos_id.get(i), i);
                    nativeInterstitialList.add(nativeInterstitialAd);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules one loader creation per video_pos_id entry, all after the same
     * polling_interval_time delay in ms. Entries with equal delays run in posting order, so list
     * order follows the array. new Handler() binds to the calling thread's Looper, so this must
     * run on a thread that has one.
     */
    public void initRewardVideo() {

        try {
            rewardVideoList = new ArrayList<RewardVideoAdLoader>();
            final JSONArray video_pos_id = AdBridge.getJsonArray("video_pos_id");

            if (video_pos_id != null) {
                for (int i = 0; i < video_pos_id.length(); i++) {
                    // The loop variable is copied into a final local so each Runnable uses its own
                    // index.
                    final int index = i;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                AdLogger.log(AdBridge.getConfig().adName, "激励视频 :" + video_pos_id.get(index));
                                // _OppoAd is this instance, set in init.
                                RewardVideoAdLoader rewardVideoAd = new RewardVideoAdLoader((Activity) _app, _OppoAd, (String) video_pos_id.get(index), index);
                                rewardVideoList.add(rewardVideoAd);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, AdBridge.getInt("polling_interval_time"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void login() {

    }

    public void loginOut() {

    }

    @Override
    public void doResume() {

    }

    @Override
    public void doPause() {

    }

    @Override
    public void doStop() {

    }

    /**
     * Shows the last banner again, then shows a splash when isSplash is on and at least
     * splash_interval_time seconds have passed since splash_time. With an interval of 60 and the
     * last splash 75,000 ms ago, 75 ≥ 60, so a splash runs and the clock resets. At 59,999 ms the
     * value is 59, so nothing is shown.
     */
    @Override
    public void doRestart() {
        try {
            if (_location != null) {
                showBan(_location);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long postTime = LocalStorage.getLong("splash_time");
        try {
            splash_interval_time = AdBridge.getInt("splash_interval_time");
        } catch (Exception e) {
            splash_interval_time = 60;
            e.printStackTrace();
        }
        Log.i("doRestart", (System.currentTimeMillis() - postTime) + "doRestart: " + AdBridge.getBoolean("isSplash"));
        if (splash_interval_time > 0 && (System.currentTimeMillis() - postTime) / 1000 >= splash_interval_time && AdBridge.getBoolean("isSplash")) {
            // The clock is reset before the splash is posted, so resumes in quick succession do
            // not queue several splashes.
            LocalStorage.setLong("splash_time", System.currentTimeMillis());
            ((Activity) _app).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Handler handler = new Handler();
                    // Waits 10 ms on the UI thread. A "portrait" orientation picks SplashAd; any
                    // other value picks LandSplashAd.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (AdBridge.getConfig().screenOrientation.equals("portrait")) {
                                portraitSplashAd(0);
                            } else {
                                landscapeSplashAd(0);
                            }
                        }
                    }, 10);
                }
            });
        }

    }

    @Override
    public void doDestroy() {

    }

    @Override
    public void doNewIntent(Intent intent) {

    }

    @Override
    public void doStart() {

    }

    @Override
    public void doOnConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void doOnLowMemory() {

    }

    @Override
    public void doOnTerminate() {

    }

    @Override
    public void doOnTrimMemory() {

    }

    /**
     * Loads this platform's AdConfig by name and initialises MobAdManager with its app_id and
     * debug turned off. init depends on the adConfig stored here.
     */
    @Override
    public void doApplication(Context inContext) {
        adConfig = AdBridge.getAdConfig(name);
        Log.w(AdBridge.getConfig().adName, ">>>doApplication--->appSecret：" + (adConfig.appSecret != null ? "***" : "null") + "   app_id：" + adConfig.app_id);
        InitParams initParams = new InitParams.Builder()
                .setDebug(false)
                .build();
        MobAdManager.getInstance().init(inContext, adConfig.app_id, initParams);
    }

    /**
     * Parses type as JSON with location and isTimeRefresh. With isSceneRefresh on, every call
     * reloads the banner. Otherwise the banner loads only when not already shown, and a Handler
     * that reschedules itself reloads it every refresh_banner_ad_time seconds until
     * hideBanner(String) stops it.
     */
    @Override
    public void showBanner(String type) {
        AdLogger.log(AdBridge.getConfig().adName, ">>>init:showBanner");
        try {
            JSONObject js = new JSONObject(type);
            _location = js.getString("location");
            boolean isTimeRefresh = js.getBoolean("isTimeRefresh");
            boolean isSceneRefresh = AdBridge.getBoolean("isSceneRefresh");
            final int refresh_banner_ad_time = AdBridge.getInt("refresh_banner_ad_time");

            AdLogger.log(AdBridge.getConfig().adName, "isTimeRefresh=" + isTimeRefresh + "!isSceneRefresh=" + !isSceneRefresh);
            // A timed call (isTimeRefresh true) while isSceneRefresh is off returns at once,
            // because the internal Handler already handles refreshing.
            if (isTimeRefresh && !isSceneRefresh) { //定时不轮询
                return;
            }
            if (AdBridge.getBoolean("isInterstitalhideBanner") && isShowInterstitial) {//插屏弹出时隐藏banner
                hideBanner();
                return;
            }
            int st_banner_height = 180;//
            int st_banner_width = 180;//
            // A location missing from bannerConfig throws here, and the catch reloads the banner
            // through showBan.
            if (AdBridge.hasKey("native_banner_configs")) {
                JSONObject object = bannerConfig.get(_location);
                st_banner_height = object.getInt("st_banner_height");
                st_banner_width = object.getInt("st_banner_width");
            }

            // Resizes the existing native banners before any reload.
            visibleBanner(st_banner_height, st_banner_width);

            if (isSceneRefresh) {
                showBan(_location);
            } else {
                AdLogger.log(AdBridge.getConfig().adName, "isShowBanner=" + isShowBanner);
                if (!isShowBanner) {
                    showBan(_location);
                }
                AdLogger.log(AdBridge.getConfig().adName, "_handler=" + _handler);
                if (_handler == null) {
                    // Bound to the calling thread's Looper. Each message reloads the banner unless
                    // an interstitial is hiding it, then queues the next message, so the loop runs
                    // until hideBanner(String) removes its messages.
                    _handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            AdLogger.log(AdBridge.getConfig().adName, refresh_banner_ad_time + "内部定时器调用:::" + _location);
                            if (AdBridge.getBoolean("isInterstitalhideBanner") && isShowInterstitial) {//插屏弹出时隐藏banner
                            } else {
                                showBan(_location);
                            }
                            // refresh_banner_ad_time is in seconds; for example, 30 gives 30000
                            // ms.
                            _handler.sendEmptyMessageDelayed(0, refresh_banner_ad_time * 1000);


                        }
                    };
                    _handler.sendEmptyMessageDelayed(0, refresh_banner_ad_time * 1000);

                }

            }

        } catch (Exception e) {
            // Also covers invalid JSON input. In that case _location still holds the previous
            // value or null.
            showBan(_location);
            AdLogger.log(AdBridge.getConfig().adName, "Native: showBan >>>> " + "==========::::" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Stops the refresh timer and clears isShowBanner before hiding, so the next timed-mode
     * showBanner loads at once and starts a new timer.
     */
    @Override
    public void hideBanner(String location) {
        try {
            isShowBanner = false;
            AdLogger.log(AdBridge.getConfig().adName, "hideBanner >>>> location11111=" + location);
            if (_handler != null) {

                _handler.removeCallbacks(null);
                // removeCallbacksAndMessages(null) drops every pending message, which ends the
                // refresh loop.
                _handler.removeCallbacksAndMessages(null);
                _handler = null;
            }
            hideBanner();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdLogger.log(AdBridge.getConfig().adName, "JS: 隐藏Banner广告 >>>> location222222=" + location);
    }

    /*banner*/
    public void hideBanner() {
        try {
            ((Activity) _app).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bannerList != null) {
                        for (int i = 0; i < bannerList.size(); i++) {
                            NativeBannerAd nativeBannerAd = bannerList.get(i);
                            nativeBannerAd.hide();
                        }
                    }
                    if (bannerContainer != null && bannerContainer.getChildCount() > 0) {
                        bannerContainer.removeAllViews();
                        bannerContainer.setVisibility(View.INVISIBLE);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*mBannerAd*/
    public void hideDefaultBanner() {
        try {
            ((Activity) _app).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bannerContainer != null) {
                        bannerContainer.setVisibility(View.INVISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Optionally warns about wifi and requests permissions, then picks the first ad type from
     * intersititial_first_ad. It also sets adSpare, which tells showNativeInterstitialAd whether
     * the default interstitial is still available as a fallback. A null or unknown value behaves
     * like "default", except that adSpare keeps its previous value.
     */
    @Override //插屏
    public void showInterstitial() {
        //检测wifi接口
        if (AdBridge.hasKey("isCheckWifi")) {
            // Only shows a tip; the interstitial is still requested.
            if (AdBridge.getBoolean("isCheckWifi") && !AdBridge.isWifiConnected()) {
                AdBridge.showWifiTip();
            }
        }
        //checkPermissions
        if (AdBridge.hasKey("checkPermissions")) {
            if ("start_ad".equals(AdBridge.getString("checkPermissions"))) {
                checkAndRequestPermissions();
            }
        }

        String intersititial_first_ad = AdBridge.getString("intersititial_first_ad");
        if (intersititial_first_ad != null && intersititial_first_ad.equals("native")) {
            adSpare = "default";
            _iAdListeners.reportEvent(AdEventConfig.key.native_intersititial_request, AdEventConfig.native_intersititial_request);
            showNativeInterstitialAd(0);
        } else if (intersititial_first_ad != null && intersititial_first_ad.equals("default")) {
            adSpare = "native";
            _iAdListeners.reportEvent(AdEventConfig.key.intersititial_request, AdEventConfig.intersititial_request);
            showInterstitialAd();
        } else {
            _iAdListeners.reportEvent(AdEventConfig.key.intersititial_request, AdEventConfig.intersititial_request);
            showInterstitialAd();
        }

        AdLogger.log(AdBridge.getConfig().adName, "Native: ShowInterstitial >>>> " + "调用插屏广告" + AdBridge.isWifiConnected());
    }

    /**
     * 默认banner
     */
    public void showAdBanner() {
        try {
            hideBanner();
            if (_autoBannerAd == null) {
                _autoBannerAd = new BannerAdLoader((Activity) _app, this, 0);
            }
            _autoBannerAd.loadBannerAt(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 原生banner 轮询次数数据接口
     */
    public void showNativeBannerAd(final int height, final int width, final int index) {
        try {
            if (bannerList != null) {
                AdLogger.log(AdBridge.getConfig().adName, bannerList.size() + "showNativeBannerAd >>>>>>>>>>" + index);
                ((Activity) _app).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bannerList != null && bannerList.size() > index) {
                            NativeBannerAd nativeBannerAd = bannerList.get(index);
                            nativeBannerAd.show(height, width);
                        } else {
                            _iAdListeners.reportEvent(AdEventConfig.key.native_banner_no_data, AdEventConfig.native_banner_no_data);
                            showAdBanner();
                        }
                    }
                });
            } else {
                showAdBanner();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads full_first_ad; a lookup that throws sets it to "video". Any value other than "splash",
     * including null, shows interstitial video 0. For example, "video" or "abc" gives a video and
     * "splash" gives the splash that matches the screen orientation. The value stays in the field
     * as the fallback marker for those paths.
     */
    @Override
    public void showFullScreenVideo() {

        AdLogger.log(AdBridge.getConfig().adName, ">>>>showFullScreenVideo");

        try {
            full_first_ad = AdBridge.getString("full_first_ad");
        } catch (Exception e) {
            full_first_ad = "video";
            e.printStackTrace();
        }
        try { //是否支持全屏视频
            // The whole condition reduces to full_first_ad not being equal to "splash".
            if ((full_first_ad != null && full_first_ad.equals("video")) || full_first_ad == null || !full_first_ad.equals("splash")) {
                showInterstitialVideo(0);
            } else if ((full_first_ad != null && full_first_ad.equals("splash"))) {
                if (AdBridge.getConfig().screenOrientation.equals("portrait")) {
                    portraitSplashAd(0);
                } else {
                    landscapeSplashAd(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showInterstitialVideo(0);
        }
    }

    /**
     * Reports a request, then on the UI thread shows interstitialVideoList[index]. Past the end,
     * "video" or "out" clears the marker and shows one native interstitial. A null list shows a
     * native interstitial and builds the list for the next call.
     */
    public void showInterstitialVideo(final int index) {

        try {
            _iAdListeners.reportEvent(AdEventConfig.key.intersititial_request, AdEventConfig.intersititial_request);
            if (interstitialVideoList != null) {
                ((Activity) _app).runOnUiThread(new Runnable() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void run() {
                        if (interstitialVideoList != null && interstitialVideoList.size() > index) {
                            InterstitialVideoAdLoader interstitialVideoAd = interstitialVideoList.get(index);
                            interstitialVideoAd.showVideoAd();
                        } else {
                            if ("video".equals(full_first_ad) || "out".equals(full_first_ad)) {
                                full_first_ad = "";
                                showNativeInterstitialAd(0);
                            }
                            _iAdListeners.reportEvent(AdEventConfig.key.intersititial_video_no_data, AdEventConfig.intersititial_video_no_data);
                        }
                    }
                });
            } else {
                showNativeInterstitialAd(0);
                initInterstitialVideo();
            }
        } catch (Exception e) {
            showNativeInterstitialAd(0);
            e.printStackTrace();
        }
    }

    /**
     * With preLoadAd on, shows the first entry that is already loaded and stops there. Otherwise
     * it loads entry index. Past the end it may request permissions, then either only reports no
     * ad (adSpare is "native") or tries the default interstitial, and it always reports native no
     * data. A null list goes straight to the default interstitial.
     */
    public void showNativeInterstitialAd(final int index) {


        if (nativeInterstitialList != null) {
            ((Activity) _app).runOnUiThread(new Runnable() {
                @SuppressLint("WrongConstant")
                @Override
                public void run() {
                    AdLogger.log(AdBridge.getConfig().adName, index + ":Native: 插屏 >>>> showNativeInterstitialAd " + nativeInterstitialList.size());
                    if (preLoadAd) {
                        AdLogger.log(AdBridge.getConfig().adName, "Native: 插屏  1");

                        for (NativeInterstitialAd nativeIntersititial : nativeInterstitialList) {

                            // The list is scanned in order, so the earliest loaded position wins
                            // over later ones.
                            if (nativeIntersititial.isLoaded) {
                                AdLogger.log(AdBridge.getConfig().adName, "Native: 插屏 >>>>缓存中有广告，直接显示！");
                                nativeIntersititial.showAd();
                                return;
                            }

                        }

                    }

                    if (nativeInterstitialList != null && nativeInterstitialList.size() > index) {
                        AdLogger.log(AdBridge.getConfig().adName, "Native: 插屏  2");
                        NativeInterstitialAd nativeInterstitialAd = nativeInterstitialList.get(index);
                        nativeInterstitialAd.loadAd();
                    } else {
                        if (AdBridge.hasKey("checkPermissions")) {
                            if ("no_ad".equals(AdBridge.getString("checkPermissions"))) {
                                checkAndRequestPermissions();
                            }
                        }
                        if (adSpare.equals("native")) {
                            _iAdListeners.reportEvent(AdEventConfig.key.intersititial_no_ad, AdEventConfig.intersititial_no_ad);
                        } else {
                            showInterstitialAd();
                        }

                        _iAdListeners.reportEvent(AdEventConfig.key.native_intersititial_no_data, AdEventConfig.native_intersititial_no_data);
                    }
                }
            });
        } else {
            showInterstitialAd();
        }


    }

    /**
     * 默认插屏
     */

    //原生轮询失败时执行/
    public void showInterstitialAd() {
        Log.i("JNIHelper", "showBanner: ");
        hideBanner();
        if (_autoInterstitalAd == null) {
            _autoInterstitalAd = new InterstitialAdLoader((Activity) _app, this, 0);
        }
        _autoInterstitalAd.loadInterstitialAt(0);

    }

    @Override
    public void hideFloatIcon() {

    }

    /**
     * Registers the GameCenterSDK exit callback, whose exitGame reports the click and ends the
     * process. It then may force an ad according to exit_ad: 1 shows an interstitial video, 2 an
     * interstitial, 3 a splash. The "out" marker makes an exhausted splash fall back to a video
     * and an exhausted video fall back to a native interstitial. If anything throws, a plain exit
     * callback is registered again.
     */
    @Override
    public void gameExit() {
        AdLogger.log(AdBridge.getConfig().adName, ">>>>:点击游戏退出");
        _iAdListeners.reportEvent(AdEventConfig.key.game_exit_show, AdEventConfig.game_exit_show);
        try {
            GameCenterSDK.getInstance().onExit((Activity) _app, new GameExitCallback() {
                @Override
                public void exitGame() {
                    AdLogger.log(name, ">>>>:杀死进程退出游戏");
                    _iAdListeners.reportEvent(AdEventConfig.key.game_exit_click, AdEventConfig.game_exit_click);
                    AppUtil.exitGameProcess(_app);
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            if (!AdBridge.isEmpty("exit_ad")) {
                // Resets the splash clock so that a doRestart soon afterwards does not show a
                // splash right after this exit ad.
                LocalStorage.setLong("splash_time", System.currentTimeMillis());
                switch (AdBridge.getInt("exit_ad")) {
                    case 1:
                        AdLogger.log(name, ">>>>:退出游戏强弹视频");
                        full_first_ad = "out";
                        showInterstitialVideo(0);
                        break;
                    case 2:
                        AdLogger.log(name, ">>>>:退出游戏强弹插屏");
                        showInterstitial();
                        break;

                    case 3:
                        AdLogger.log(name, ">>>>:退出游戏强弹开屏");
                        full_first_ad = "out";
                        if (AdBridge.getConfig().screenOrientation.equals("portrait")) {
                            portraitSplashAd(0);
                        } else {
                            landscapeSplashAd(0);
                        }
                        break;

                    default:
                        break;
                }
            }
            // Blocks the calling thread for one second after the ad request.
            Thread.sleep(1000);
        } catch (Exception e) {
            GameCenterSDK.getInstance().onExit((Activity) _app, new GameExitCallback() {
                @Override
                public void exitGame() {
                    AdLogger.log(name, ">>>>:杀死进程退出游戏");
                    AppUtil.exitGameProcess(_app);

                }
            });
        }

    }

    /**
     * Returns the app label string, or "" when the context is null or the lookup fails.
     */
    public String getAppName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            // When the label is a plain string, labelRes is 0 and getString throws, which the
            // catch turns into "".
            int labelRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Throwable e) {
            return "";
        }
    }

    public void share() {

    }

    /**
     * Opens a hap scheme URI with ACTION_VIEW. startActivity throws ActivityNotFoundException when
     * no installed app handles the scheme.
     */
    @Override
    public void gotoMiniGameIntent() {
        Uri uri = Uri.parse("hap://game/com.example.minigame.nearme.gamecenter");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        _app.startActivity(intent);
    }

    /**
     * Opens a store details page through a market URI with ACTION_VIEW.
     */
    @Override
    public void gotoYSIntent() {
        Uri uri = Uri.parse("market://details?id=com.example.game.nearme.gamecenter");
        _app.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void showPrivacyAgreement() {
        showPrivacyPolicyDialog();
    }

    @Override
    public void showFloatIcon(int intent, int ext) {

    }

    /**
     * Opens GameCenterSDK's leisure subject page and then logs the call.
     */
    @Override
    public void showNativeMoreGame() {
        GameCenterSDK.getInstance().jumpLeisureSubject();
        AdLogger.log(AdBridge.getConfig().adName, "Native: showMoreGame >>>> " + "调用原生更多游戏");
    }

    /**
     * Reports the video request, then starts at reward video index 0.
     */
    @Override
    public void showVideo() {

        _iAdListeners.reportEvent(AdEventConfig.key.video_request, AdEventConfig.video_request);
        showRewardVideoAd(0);
    }

    /**
     * Shows rewardVideoList[index] on the UI thread. Past the end it reports an error and
     * video_no_data. Because initRewardVideo fills the list after a delay, calls made soon after
     * setup can land in the empty case.
     */
    public void showRewardVideoAd(final int index) { //激励视频广告

        if (rewardVideoList != null) {
            ((Activity) _app).runOnUiThread(new Runnable() {
                @SuppressLint("WrongConstant")
                @Override
                public void run() {
                    AdLogger.log(AdBridge.getConfig().adName, index + ":Native: 激励视频 >>>> showRewardVideoAd " + nativeInterstitialList.size());

                    if (rewardVideoList != null && rewardVideoList.size() > index) {
                        AdLogger.log(AdBridge.getConfig().adName, index + "Native: 激励视频 ");
                        RewardVideoAdLoader rewardVideoAd = rewardVideoList.get(index);
                        rewardVideoAd.showRewardVideo();
                    } else {
                        _iAdListeners.reportError("Video", "暂无视频广告");
                        _iAdListeners.reportEvent(AdEventConfig.key.video_no_data, AdEventConfig.video_no_data);
                    }

                }
            });
        } else {
            // A null list only reports the error, without the video_no_data event.
            _iAdListeners.reportError("Video", "暂无视频广告");
        }

    }

    /**
     * 原生banner 尺寸更新
     */
    public void visibleBanner(final int height, final int width) {
        try {
            ((Activity) _app).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bannerList != null) {
                        for (int i = 0; i < bannerList.size(); i++) {
                            NativeBannerAd nativeBannerAd = bannerList.get(i);
                            nativeBannerAd.updateSize(height, width);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code sent with the permission request in checkAndRequestPermissions.
     */
    public static final int REQUEST_PERMISSIONS_CODE = 100; //权限
    /**
     * Shows the privacy dialog unless ysxy was stored as exactly "true", which happens when the
     * player agrees or views the policy.
     */
    public void showDialogYsxy() {
        Log.w(AdBridge.getConfig().adName, "showDialogYsxy: " + LocalStorage.getString("ysxy").equals("true"));
        if (!LocalStorage.getString("ysxy").equals("true")) {
            showPrivacyPolicyDialog();
        }
    }

}
