package common.framework.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across starts of the app, in SharedPreferences. AdConfigLoader.init hands it the
 * app's context.
 */
public class LocalStorage {

    private static SharedPreferences preferences = null;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("local_storage", Context.MODE_PRIVATE);
    }

    // An absent key reads as "".
    public static String getString(String key) {
        return preferences.getString(key, "");
    }

    public static void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    // An absent key reads as 0.
    public static long getLong(String key) {
        return preferences.getLong(key, 0);
    }

    public static void setLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
