/*
 * Runs as a Runnable that computes a boolean from the state returned by b_2.b(context) and passes
 * it to UMRemoteConfig.getInstance().handlerMessage with message code 3 and a null third argument.
 */
package com.umeng.cconfig.d;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.cconfig.a.b_2;
import com.umeng.cconfig.b.d_2;

public final class a implements Runnable {

    private Context a;

    public a(Context context) {
        this.a = context;
    }

    @Override
    public final void run() {

        // Any exception from computing or delivering the result is swallowed, so run never throws
        // on the thread that executes it.
        try {
            UMRemoteConfig.getInstance().handlerMessage(3, a(), null);
        }catch (Exception e){

        }
    }

    // Activates the stored config when it differs from the current one
    private boolean a() {

        // The result is true only when h() yields c equal to "0", a non-empty a value, and
        // c(value) returns true, in which case e(value) runs first; every other case, including
        // any exception, gives false.
        try {
            d_2 info = b_2.b(a).h();

            if ("0".equals(info.c)) {

                String value = info.a;

                if (!TextUtils.isEmpty(value)) {

                    boolean isValueUpdated = b_2.b(a).c(value);

                    if (isValueUpdated) {
                        b_2.b(a).e(value);
                    }

                    if (isValueUpdated)
                            return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }
}
