/*
 * Hosts a Cocos2d-x game, connects a third-party ad SDK (NavbarUtil) to the Android lifecycle and
 * passes ad results to the game's JavaScript layer. In onCreate it sets the display cutout mode
 * and, when it is the task root, starts NavbarUtil with four listeners. onPause, onRestart and
 * onResume forward to the SDK. Video results are posted to the GL thread and, for the "cocos"
 * engine, call cc.NativeCallBack.videoCallBack. The result of OppoAd's permission request is
 * reported through the same listener.
 */
package com.seltenix.oppo;

import thirdparty.ads.core.NavbarUtil;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import common.framework.log.AdLogger;
import game.ads.listener.NativeBannerAd;
import game.ads.listener.SdkListener;
import game.ads.listener.StatusListener;
import game.ads.listener.VideoAdListener;

import com.velsavex.ad.oppo.OppoAd;
import com.velsavex.configs.AdEventConfig;
import com.velsavex.jni.AdBridge;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {

    // 权限授予成功后只处理一次
    private static boolean permissionHandled = true;

    /**
     * The only listener with its own behaviour, and the only one onRequestPermissionsResult calls
     * directly. Each override calls super first, then runs its game-side work on the GL thread.
     */
    private VideoAdListener adCallback = new VideoAdListener() {

        // 播放失败回调
        @Override
        public void onPlayFailed(final String type) {
            super.onPlayFailed(type);
            try {
                // 切换到 GL 线程执行回调
                AppActivity.this.gameActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only "Video" results reach the game. Other types go only to super.
                        if (type.equals("Video")) {
                            switch (AdBridge.getConfig().engineType) {
                                case "cocos":
                                    AdLogger.log("JNIHelper", "<<<<<:cocos 平台广告播失败回调");
                                    // With type "Video" this evaluates
                                    // cc.NativeCallBack.videoCallBack(1,'Video'). Status 1 marks
                                    // failure, and the success path passes 2.
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.NativeCallBack.videoCallBack(" + 1 + ",'" + type + "')");
                                    break;
                                case "laya":
                                    AdLogger.log("JNIHelper", "<<<<<:laya 平台广告播失败回调");

                                    break;
                                case "unity":
                                    AdLogger.log("JNIHelper", "<<<<<:unity 平台广告播失败回调");


                                    break;
                                default:
                                    AdLogger.log("JNIHelper", "<<<<<:没有该平台");
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //播放成功回调
        @Override
        public void onPlaySuccess(final String type, final String code) {
            super.onPlaySuccess(type, code);
            try {
                // 切换到 GL 线程执行回调
                AppActivity.this.gameActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same "Video" filter as the failure path, but the ad's code is passed to
                        // JavaScript instead of the type.
                        if (type.equals("Video")) {
                            switch (AdBridge.getConfig().engineType) {
                                case "cocos":
                                    AdLogger.log("JNIHelper", "<<<<<:cocos 平台广告播放成功回调");
                                    // With code "abc" this evaluates
                                    // cc.NativeCallBack.videoCallBack(2,'abc'). The code is placed
                                    // inside single quotes unchanged.
                                    Cocos2dxJavascriptJavaBridge.evalString("cc.NativeCallBack.videoCallBack(" + 2 + ",'" + code + "')");
                                    break;
                                case "laya":
                                    AdLogger.log("JNIHelper", "<<<<<:laya 平台广告播放成功回调");
                                    break;
                                case "unity":
                                    AdLogger.log("JNIHelper", "<<<<<:unity 平台广告播放成功回调");

                                    break;
                                default:
                                    AdLogger.log("JNIHelper", "<<<<<:没有该平台");
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 事件回调，转发给 JS 层
        @Override
        public void onEvent(String key, final String event) {
            // The key goes only to super and the log. JavaScript receives just the event text.
            super.onEvent(key, event);
            AdLogger.log("VivoAd", event);
            try {
                // 切换到 GL 线程执行回调
                AppActivity.this.gameActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // The event is wrapped in double quotes, so "x" becomes
                        // cc.NativeCallBack.sendEvent("x"), whatever the engine type.
                        Cocos2dxJavascriptJavaBridge.evalString("cc.NativeCallBack.sendEvent(\"" + event + "\")");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * These three listeners override nothing. They exist so NavbarUtil.init receives non-null
     * instances.
     */
    private SdkListener sdkCallback = new SdkListener() {
    };

    private StatusListener statusCallback = new StatusListener() {
    };

    private NativeBannerAd payCallback = new NativeBannerAd() {
    };

    private void setupState() {

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        AdLogger.log("VivoAd", "onActivityResult");
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdLogger.log("VivoAd", "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        AdLogger.log("VivoAd", "onBackPressed");
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        AdLogger.log("VivoAd", "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    Cocos2dxActivity gameActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored so the listener runnables can post to the GL thread.
        gameActivity = this;

        setupState();
        // 刘海兼容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // When this activity is not the root of its task, SDK setup is skipped. The later
        // lifecycle forwarding to NavbarUtil still runs.
        if (!isTaskRoot()) {
            return;
        }
        NavbarUtil.isLog(true);
        NavbarUtil.init(this, adCallback, payCallback, sdkCallback, statusCallback);
        NavbarUtil.fullScreen(this);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    protected void onDestroy() {
        AdLogger.log("VivoAd", "onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        AdLogger.log("VivoAd", "onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        AdLogger.log("VivoAd", "onPause");
        super.onPause();
        // The SDK is paused after the framework's own pause.
        NavbarUtil.doPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only OppoAd's permission request is handled; other permission results are ignored.
        if (requestCode == OppoAd.REQUEST_PERMISSIONS_CODE) {
            // The decision comes from AdBridge.checkPermissions, not from grantResults. A partial
            // grant that still passes that check counts as success.
            if (AdBridge.checkPermissions(this)) {
                if (permissionHandled) {
                    adCallback.onEvent(AdEventConfig.key.permissions_success, AdEventConfig.permissions_success);
                    NavbarUtil.doApplication(getApplication());
                    permissionHandled = false; // 防止二次触发
                }
            } else {
                // Unlike success, the error event is sent on every failed check.
                adCallback.onEvent(AdEventConfig.key.permissions_error, AdEventConfig.permissions_error);
            }
        }
    }

    @Override
    protected void onRestart() {
        AdLogger.log("VivoAd", "onRestart");
        super.onRestart();
        // Forwarded after super, as in onPause and onResume.
        NavbarUtil.doRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        AdLogger.log("VivoAd", "onRestoreInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        AdLogger.log("VivoAd", "onResume");
        super.onResume();
        // Fullscreen is applied again on every resume, not only in onCreate, before the SDK
        // resumes.
        NavbarUtil.fullScreen(this);
        NavbarUtil.doResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        AdLogger.log("VivoAd", "onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        AdLogger.log("VivoAd", "onStart");
        super.onStart();
    }

    @Override
    protected void onStop() {
        AdLogger.log("VivoAd", "onStop");
        super.onStop();
    }
}
