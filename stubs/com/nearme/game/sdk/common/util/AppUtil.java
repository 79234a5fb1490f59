/*
 * Stand-in for the OPPO game-center SDK's AppUtil (a sign-in service, not rebuilt here).
 */
package com.nearme.game.sdk.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public class AppUtil {

    /** Ends the game: finishes its activity and kills its process. */
    public static void exitGameProcess(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        Process.killProcess(Process.myPid());
    }
}
