/*
 * Stand-in for the OPPO game-center SDK (a sign-in service, not rebuilt here). The real-name check
 * answers "not verified" (1012) unless a test's own call to setVerifiedAge gave an age; onExit asks
 * for confirmation in a dialog.
 */
package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;

public class GameCenterSDK {
    public static final int NOT_VERIFIED = 1012;

    private static GameCenterSDK instance = null;
    private static Integer verifiedAge = null;
    private final Context context;

    private GameCenterSDK(Context context) {
        this.context = context;
    }

    public static void init(String appSecret, Context context) {
        instance = new GameCenterSDK(context);
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    /** Test hook: the age the real-name check answers; null answers "not verified". */
    public static void setVerifiedAge(Integer age) {
        verifiedAge = age;
    }

    public void doGetVerifiedInfo(final ApiCallback callback) {
        final Integer age = verifiedAge;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (age == null) {
                callback.onFailure("not verified", NOT_VERIFIED);
            } else {
                callback.onSuccess(String.valueOf(age));
            }
        });
    }

    public void onExit(Activity activity, final GameExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> callback.exitGame())
                .setNegativeButton("取消", null)
                .show();
    }

    /** Opens the game center's leisure games page. */
    public void jumpLeisureSubject() {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("gamecenter://leisure")));
    }
}
