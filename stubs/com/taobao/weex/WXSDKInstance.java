package com.taobao.weex;

import android.content.Context;

/**
 * Stand-in for the uni-app runtime's Weex layer: the page instance that a module is bound to.
 */
public class WXSDKInstance {

    private final Context context;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Context getUIContext() {
        return context;
    }
}
