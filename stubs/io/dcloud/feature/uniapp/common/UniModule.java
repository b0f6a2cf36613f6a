package io.dcloud.feature.uniapp.common;

import android.content.Intent;

import com.taobao.weex.WXSDKInstance;

/**
 * Stand-in for the uni-app runtime: the base of a JS module, bound by the host to its page.
 */
public class UniModule {

    public WXSDKInstance mUniSDKInstance;
    public WXSDKInstance mWXSDKInstance;

    /**
     * The host's side: binds the module to the page that created it.
     */
    public void bindInstance(WXSDKInstance instance) {
        mUniSDKInstance = instance;
        mWXSDKInstance = instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onActivityDestroy() {
    }
}
