/*
 * Exposes one-tap mobile login through AuthnHelper to uni-app JS. getMobile asks the SDK for phone
 * info, while getToken opens the SDK's login page with a custom layout and theme. Both copy every
 * key of the SDK's JSON result into a fastjson object as strings and pass it to the JS callback.
 * finishActivity closes that login page and reports "success". APP_ID and APP_KEY are passed with
 * both the getPhoneInfo and loginAuth requests.
 */
package com.dradarel.mobileloginplugin;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.cmic.sso.sdk.view.AuthThemeConfig;
import com.dradarel.xf.R;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import io.dcloud.feature.uniapp.common.UniModule;

import java.util.Iterator;

import org.json.JSONException;

/**
 * 一键登录module
 */
public class MobileLoginModule extends UniModule {

    private final String APP_ID = "YOUR_APP_ID";
    private final String APP_KEY = "YOUR_APP_KEY";

    /**
     * Runs on the JS thread; the code argument in the listener is never read, so JS has to tell
     * success from failure by the keys the SDK sends.
     */
    @JSMethod(uiThread = false)
    public void getMobile(JSCallback jsCallback) {
        JSONObject data=new JSONObject();
        AuthnHelper.getInstance(mUniSDKInstance.getContext()).getPhoneInfo(APP_ID,APP_KEY, new TokenListener() {
            @Override
            public void onGetTokenComplete(int code, org.json.JSONObject object) {
                try {
                    // Values are read with getString, so numbers arrive as their text; if a read
                    // throws, the keys copied so far are still sent.
                    Iterator iterator = object.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next().toString();
                        String value = object.getString(key);
                        data.put(key,value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("一键登录", data.toString());
                jsCallback.invoke(data);
            }
        },100);
    }
    @JSMethod(uiThread = false)
    public void finishActivity(Object obj, JSCallback jsCallback) {
        // The callback is answered with "success" no matter whether a login page was open.
        AuthnHelper.getInstance(mUniSDKInstance.getContext()).quitAuthActivity();
        if(jsCallback!=null){
            jsCallback.invoke("success");
        }
    }
    /**
     * obj：页面传入的参数，未使用
     */
    @JSMethod(uiThread = false)
    public void getToken(Object obj ,JSCallback jsCallback) {
        JSONObject data=new JSONObject();
        AuthnHelper authnHelper = AuthnHelper.getInstance(mUniSDKInstance.getContext());
        // Copies the result the same way as getMobile and logs it under its own tag.
        TokenListener tokenListener = new TokenListener() {
            @Override
            public void onGetTokenComplete(int i, org.json.JSONObject jsonObject) {
                try {
                    Iterator iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next().toString();
                        String value = jsonObject.getString(key);
                        data.put(key,value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("一键登录Token", data.toString());
                jsCallback.invoke(data);
            }
        };
        // 创建从布局
        RelativeLayout mRelativeLayout = new RelativeLayout(mUniSDKInstance.getContext());
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        mRelativeLayout.setLayoutParams(mLayoutParams);
        View view = LayoutInflater.from(mUniSDKInstance.getContext()).inflate(R.layout.activity_quick_login, mRelativeLayout, false);
        //自定义头
        view.findViewById(R.id.head).setBackground(mUniSDKInstance.getContext().getResources().getDrawable(R.mipmap.headbg_jiangxi));
        //自定义其他登录方式
        view.findViewById(R.id.other_login).setOnClickListener( v -> {
            authnHelper.quitAuthActivity();
        });
        //自定义布局样式
        AuthThemeConfig config = new AuthThemeConfig.Builder()
                .setAuthContentView(view)
                // 自定义导航栏的文字大小
                .setNavTextSize(32)
                // 设置掩码号文字大小
                .setNumberSize(30, true)
                // 设置掩码号控件所在布局的顶部偏移量
                .setNumFieldOffsetY(240)
                // 自定义checkbox状态图
                .setCheckBoxImgPath("umcsdk_check_image", "umcsdk_uncheck_image", 30, 30)
                // 设置隐私栏所在布局的顶部偏移量
                .setPrivacyOffsetY(340)
                // 设置状态栏的颜色
                .setStatusBar(0xffd7d8ea, true)
                // 适配系统窗口
                .setFitsSystemWindows(true)
                // 自定义隐私条款的文字大小和颜色
                .setPrivacyText(14, 0xff666666, 0xff0085d0, true, false)
                // 设置登录按钮默认文字
                .setLogBtnText("本机号码一键登录")
                // 设置登录按钮控件所在布局的顶部偏移量
                .setLogBtnOffsetY(400)
                .build();
        //请求登录
        authnHelper.setAuthThemeConfig(config);
        // The theme has to be set before loginAuth, because loginAuth opens the page that uses it;
        // tokenListener receives the result.
        authnHelper.loginAuth(APP_ID, APP_KEY, tokenListener, 101);
    }


}
