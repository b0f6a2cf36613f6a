/*
 * Registers MobileLoginModule with the Weex engine as "MobileLoginModule" when the uni-app host
 * creates the application; a failed registration is only printed, and sub-process creation is only
 * logged.
 */
package com.dradarel.mobileloginplugin;

import android.app.Application;
import android.util.Log;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;

import io.dcloud.feature.uniapp.UniAppHookProxy;

/**
 * 原生插件
 * 大致就是类似DCloud.onAppCreate
 */
public class AppProxy implements UniAppHookProxy {

    //可以在应用全生命周期中实现对应的方法

    @Override
    public void onCreate(Application application) {

        try {
            //注册原生模块
            WXSDKEngine.registerModule("MobileLoginModule", MobileLoginModule.class);
        } catch (WXException e) {
            e.printStackTrace();
        }
    }

    /**
     * 子进程初始化回调
     */
    @Override
    public void onSubProcessCreate(Application application) {
        Log.e("xxxxxxxxxxxxx","子进程初始化回调");
    }
}
