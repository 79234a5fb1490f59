/*
 * Stand-in ad SDK (an ad service, not rebuilt here): the view its shown ads are drawn with, a body
 * that takes the click and a close button.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AdViews {
    static final String CLOSE = "关闭";

    static View view(Context context, String text, final Runnable click, final Runnable close) {
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundColor(0xFFFFF59D);
        TextView body = new TextView(context);
        body.setText(text);
        body.setTextColor(Color.BLACK);
        body.setPadding(24, 24, 24, 24);
        body.setOnClickListener(v -> click.run());
        layout.addView(body, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView closeButton = new TextView(context);
        closeButton.setText(CLOSE);
        closeButton.setTextColor(Color.WHITE);
        closeButton.setBackgroundColor(0xFF424242);
        closeButton.setPadding(24, 24, 24, 24);
        closeButton.setOnClickListener(v -> close.run());
        layout.addView(closeButton);
        return layout;
    }

    static Dialog dialog(Context context, String text, Runnable click, final Runnable close) {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(view(context, text, click, () -> {
            dialog.dismiss();
            close.run();
        }));
        return dialog;
    }
}
