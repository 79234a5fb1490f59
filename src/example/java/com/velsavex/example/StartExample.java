/*
 * Runs one Robolectric test that walks the start path and prints each step instead of asserting on
 * it. Two cursors keep repeats out of the printout: the dialog count taken before AppActivity
 * starts, and seen, the index into the bridge's log. call gives each JS-style call the same idle
 * and printing.
 */
package com.velsavex.example;

import static com.velsavex.ad.oppo.AdTestBase.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.seltenix.oppo.AppActivity;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.cconfig.a.b_2;
import com.velsavex.ad.oppo.AdTestBase;
import com.velsavex.ad.oppo.OppoAd;
import com.velsavex.ad.oppo.SplashActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The program's start under Robolectric, playing the host's part: it launches SplashActivity,
 * follows it to the activity it opens, then calls the ad platform as the game's JS layer would
 * and prints what came back through evalString.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    private int seen = 0;

    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(0);
        System.out.println("Splash ad: " + dialogText());
        // The splash's next started activity is read only after idle is given
        // SplashAd.SHOW_MILLIS.
        idle(SplashAd.SHOW_MILLIS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("The splash opened " + next.getComponent().getClassName());

        // Shown dialogs add up across the test, so counting them first lets the loop below print
        // only those AppActivity adds; e.g. with 1 dialog shown before, subList(1, size) skips it.
        int before = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(AppActivity.class, next).setup();
        idle(0);
        for (Dialog dialog : ShadowDialog.getShownDialogs().subList(before, ShadowDialog.getShownDialogs().size())) {
            System.out.println("AppActivity shows " + dialog.getClass().getSimpleName() + ": " + oneLine(AdTestBase.text(dialog)));
        }
        idle(2000);
        System.out.println("While the game starts, the ads load:");
        printEvals();

        OppoAd ad = OppoAd._OoooAd;
        // The banner argument uses the same single-quoted JSON form that
        // AdBridge.onInterstitialClose builds.
        call("showBanner", () -> ad.showBanner("{'location':'home','isTimeRefresh':false}"));
        System.out.println("  banner: " + oneLine(AdTestBase.text(ad.bannerContainer)));
        call("showInterstitial", ad::showInterstitial);
        call("showVideo", ad::showVideo);
        // Evals from the video are printed after idle is given RewardVideoAd.PLAY_MILLIS, not
        // right after the call.
        idle(RewardVideoAd.PLAY_MILLIS);
        printEvals();
        call("showFullScreenVideo", ad::showFullScreenVideo);
        call("gameExit", ad::gameExit);

        b_2.b(RuntimeEnvironment.getApplication()).storeFetched("{\"level\":2}", "0");
        new com.umeng.cconfig.d.a(RuntimeEnvironment.getApplication()).run();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UMRemoteConfig.TAG)) {
            System.out.println("Remote config: " + item.msg);
        }
    }

    private void call(String name, Runnable call) {
        System.out.println("JS calls " + name + "()");
        call.run();
        idle(0);
        printEvals();
        System.out.println("  on screen: " + dialogText());
    }

    private void printEvals() {
        List<ShadowLog.LogItem> evals = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG);
        // seen lives across calls, so each pass prints only entries added since the last one: with
        // seen at 3 and 5 entries, indices 3 and 4 print and seen ends at 5.
        for (; seen < evals.size(); seen++) {
            System.out.println("  evalString: " + evals.get(seen).msg);
        }
    }

    /**
     * getLatestDialog is the most recently shown dialog, so after a call that shows none this
     * repeats an earlier one.
     */
    private static String dialogText() {
        return oneLine(AdTestBase.text(ShadowDialog.getLatestDialog()));
    }

    /**
     * Trims, then collapses every run of whitespace to one space, so "  Ad\n  title " prints as
     * "Ad title".
     */
    private static String oneLine(String text) {
        return text.trim().replaceAll("\\s+", " ");
    }
}
