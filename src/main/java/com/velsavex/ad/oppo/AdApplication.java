package com.velsavex.ad.oppo;

import android.app.Application;
import android.content.Context;

import com.velsavex.jni.AdConfigLoader;

import thirdparty.ads.core.NavbarUtil;

/**
 * The app's start: loads the config, then runs the ad platform's doAttachBaseContext and
 * doApplication, so the ad SDK is inited before AppActivity calls init.
 */
public class AdApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AdConfigLoader.init(this);
        NavbarUtil.doAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NavbarUtil.doApplication(this);
    }
}
