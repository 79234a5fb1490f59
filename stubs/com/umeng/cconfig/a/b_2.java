/*
 * Small working replacement for Umeng's remote config store: the fetched config, with its status,
 * and the active config, kept in SharedPreferences.
 */
package com.umeng.cconfig.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.cconfig.b.d_2;

public final class b_2 {
    private static final String FETCHED = "fetched";
    private static final String STATUS = "status";
    private static final String ACTIVE = "active";

    private final SharedPreferences preferences;

    private b_2(Context context) {
        preferences = context.getSharedPreferences("umeng_remote_config", Context.MODE_PRIVATE);
    }

    public static b_2 b(Context context) {
        return new b_2(context);
    }

    // Keeps a fetched config and its status until it is activated.
    public void storeFetched(String value, String status) {
        preferences.edit().putString(FETCHED, value).putString(STATUS, status).commit();
    }

    public d_2 h() {
        d_2 info = new d_2();
        info.a = preferences.getString(FETCHED, null);
        info.c = preferences.getString(STATUS, null);
        return info;
    }

    // True when value differs from the active config.
    public boolean c(String value) {
        return !value.equals(preferences.getString(ACTIVE, null));
    }

    public void e(String value) {
        preferences.edit().putString(ACTIVE, value).commit();
    }

    public String getActive() {
        return preferences.getString(ACTIVE, null);
    }
}
