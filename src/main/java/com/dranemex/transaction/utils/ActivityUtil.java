/*
 * Starts an activity by class and optionally copies a Bundle into the Intent's extras.
 */
package com.dranemex.transaction.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityUtil {

    public static void goNextActivity(Context context, Class<?> cls) {
        goNextActivity(context, cls, null);
    }

    /** bundle 作为 extras 传给下一个页面 */
    public static void goNextActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // An Application or Service context has no task of its own, so starting an activity from
        // it needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
