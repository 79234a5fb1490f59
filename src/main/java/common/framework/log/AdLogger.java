package common.framework.log;

import android.util.Log;

/**
 * The one ad logger. NavbarUtil.isLog switches it on; while off nothing is written.
 */
public class AdLogger {

    public static boolean isLog = false;

    public static void log(String tag, String msg) {
        if (isLog) {
            Log.d(tag, msg);
        }
    }
}
