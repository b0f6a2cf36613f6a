/*
 * Shows short toasts and looks up resource names through the Application obtained by reflection
 * from android.app.ActivityThread, so callers need no Context.
 */
package com.bravodex.meetingdemo.utils;

import android.app.Application;
import android.widget.Toast;

import java.lang.reflect.Method;

public class Tools {

    /**
     * 显示toast
     */
    public static void showMessage(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获得资源的名字
     */
    public static String getResText(int resId) {
        return getContext().getResources().getResourceName(resId);
    }

    public static Application getContext() {
        Application app = null;
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            // currentActivityThread is static, so it is invoked with a null receiver.
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Method method = activityThreadClass.getMethod("getApplication");
            app = (Application) method.invoke(activityThread);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null if any reflective step fails, in which case showMessage and getResText
        // throw NullPointerException.
        return app;
    }
}
