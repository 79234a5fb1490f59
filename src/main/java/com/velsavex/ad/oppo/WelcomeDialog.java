package com.velsavex.ad.oppo;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Full-screen welcome shown over the game while it starts; it goes by itself.
 */
public class WelcomeDialog extends Dialog {

    public WelcomeDialog(Context context, int layout) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        setContentView(layout);
    }

    public void show(long millis) {
        show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, millis);
    }
}
