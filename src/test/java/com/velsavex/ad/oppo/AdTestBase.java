/*
 * Starts AppActivity under Robolectric and gives the ad tests shared readers: evalString scripts
 * from the Cocos2dxJavascriptJavaBridge log tag, dialog and view text, and clicks matched by
 * label. startGame must run before game, controller or oppoAd are used. MobAdManager answers loads
 * by posting to the main looper, so a test must call idle after a show before it checks the
 * result.
 */
package com.velsavex.ad.oppo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.nearme.game.sdk.GameCenterSDK;
import com.seltenix.oppo.AppActivity;
import com.velsavex.jni.AdConfigLoader;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the game as the program does and reads what reached the JS layer and the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    protected ActivityController<AppActivity> controller;
    protected AppActivity game;
    protected OppoAd oppoAd;

    @After
    public void resetStandIns() {
        // Static state outlives a test; setUnfilled with no ids makes every position id fill
        // again, and the verified age goes back to null.
        MobAdManager.setUnfilled();
        GameCenterSDK.setVerifiedAge(null);
    }

    protected static JSONObject config() {
        return AdConfigLoader.getConfig(RuntimeEnvironment.getApplication());
    }

    protected void startGame() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        game = controller.get();
        idle(0);
        // Read only after idle(0), so the work posted during setup has run first.
        oppoAd = OppoAd._OoooAd;
    }

    public static void idle(long millis) {
        // Moves the main looper clock forward by millis and runs every task due by then; idle(0)
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Every script the game got through evalString, one a line. */
    protected static String evals() {
        StringBuilder scripts = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.append(item.msg).append('\n');
        }
        return scripts.toString();
    }

    protected static String event(String event) {
        // Leaves the call open after the event name, so contains() matches it whatever arguments
        // follow. It also matches any longer event name that begins with the same text.
        return "cc.NativeCallBack.sendEvent(\"" + event;
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String text(View view) {
        if (view instanceof TextView) {
            // A TextView adds its text and a newline; groups are walked depth first in child
            // order, and other views add nothing.
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    public static String text(Dialog dialog) {
        return text(dialog.getWindow().getDecorView());
    }

    /** Clicks the view under root whose text is text. */
    protected static void click(View root, String text) {
        // The label must match exactly, and every matching view is clicked, not only the first.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    protected static void click(Dialog dialog, String text) {
        click(dialog.getWindow().getDecorView(), text);
    }
}
