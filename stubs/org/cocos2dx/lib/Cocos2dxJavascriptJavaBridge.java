/*
 * Stand-in for the Cocos engine's JS bridge (an engine, not rebuilt here): there is no JS engine,
 * so evalString logs the script it was given.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
