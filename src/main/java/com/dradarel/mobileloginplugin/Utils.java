/*
 * Reaches connectivity and telephony methods by name through reflection, to read or switch mobile
 * data, and finds the Application the same way. getContext gets the Application from
 * ActivityThread, and each other method uses it first to fetch a system service. setDataEnabled
 * and isDataEnabled print errors and turn them into no action or false. invokeMethod and
 * invokeBooleanArgMethod pass errors to the caller.
 */
package com.dradarel.mobileloginplugin;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Utils {
    /**
     * 设置移动数据开关
     */
    public static void setDataEnabled(boolean enabled) {

        ConnectivityManager dataManager = ((ConnectivityManager) getContext().getSystemService(
                Context.CONNECTIVITY_SERVICE));
        try {
            String methodName = "setMobileDataEnabled";

            Class cmClass = dataManager.getClass();
            Class[] argClasses = new Class[1];
            argClasses[0] = boolean.class;

            // getDeclaredMethod matches only methods declared on the runtime class itself, not
            // inherited ones; any failure, including a missing method, is printed and the switch
            // is not changed.
            Method method = cmClass.getDeclaredMethod(methodName, argClasses);

            method.invoke(dataManager, enabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取蜂窝数据开关状态
     */
    public static boolean isDataEnabled() {
        TelephonyManager telephonyService = (TelephonyManager)
                getContext().getSystemService(Context.TELEPHONY_SERVICE);

        //getDataEnabled
        try {
            String methodName = "getDataEnabled";
            Class cmClass = telephonyService.getClass();
            // getDeclaredMethod throws rather than returning null when the method is absent, so
            // that case reaches the NoSuchMethodException branch and ends in false.
            Method method = cmClass.getDeclaredMethod(methodName);
            if (method != null) {
                // Every caught failure also yields false, so false cannot tell an off switch from
                // a failed lookup.
                return (boolean) method.invoke(telephonyService);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取 application 为了获取context
     */
    public static Application getContext() {
        try {
            // currentActivityThread is static, so it is invoked with a null receiver, and
            // getApplication is then called on the object it returns; if any step throws, the
            // method returns null.
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThreadMethod = clazz.getMethod("currentActivityThread");
            Object activityThreadObject = currentActivityThreadMethod.invoke(null);
            Method getApplicationMethod = clazz.getMethod("getApplication");
            return (Application) getApplicationMethod.invoke(activityThreadObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 反射通用方法
     */
    public static boolean invokeMethod(String methodName, Object[] arg) throws Exception {
        // A null arg looks up a no-argument public method. Otherwise the lookup uses the classes
        // of the array's elements, which invoke passes as the arguments.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        Class ownerClass = mConnectivityManager.getClass();
        Class[] argsClass = null;
        if (arg != null) {
            argsClass = new Class[arg.length];
            for (int i = 0; i < arg.length; i++) {
                // getClass gives wrapper types, so a boolean argument is looked up as
                // Boolean.class rather than boolean.class; a null element throws here.
                argsClass[i] = arg[i].getClass();
            }
        }
        Method method = ownerClass.getMethod(methodName, argsClass);
        // The result is cast to Boolean and unboxed on return, so a method that returns null or a
        // non-Boolean throws.
        Boolean isOpen = (Boolean) method.invoke(mConnectivityManager, arg);
        return isOpen;
    }
    public static Object invokeBooleanArgMethod(String methodName, boolean value) throws Exception {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        Class ownerClass = mConnectivityManager.getClass();
        Class[] argsClass = new Class[1];
        // Declared as primitive boolean, so this matches methods that take a boolean, which
        // invokeMethod would look up as Boolean.
        argsClass[0] = boolean.class;

        Method method = ownerClass.getMethod(methodName, argsClass);
        // Returns the raw result, which is null for a void method.
        return method.invoke(mConnectivityManager, value);
    }
}
