/*
 * Registers CustomModule with the Weex engine under the name "CustomModule" when the uni-app host
 * creates the application, and logs when a sub-process is created.
 */
package com.dradarel.hstplugin;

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

        // registerModule throws the checked WXException, and the failure is only printed, so
        // application start-up carries on.
        try {
            //注册原生模块
            WXSDKEngine.registerModule("CustomModule", CustomModule.class);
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
