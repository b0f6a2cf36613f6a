/*
 * Finishes the given activity only when the caller passes true, skipping activities already
 * destroyed on newer API levels.
 */
package com.bravodex.meetingdemo.utils;

import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityUtils {
    public static void finishActivity(AppCompatActivity activity, boolean isFinishing) {
        if (!isFinishing) {
            return;
        }
        // isDestroyed exists only from API 17, so older versions call finish without that check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!activity.isDestroyed()) {
                activity.finish();
            }
        } else {
            activity.finish();
        }
    }
}
