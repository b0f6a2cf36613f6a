package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.util.Log;

import com.cmic.sso.sdk.view.AuthThemeConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the carrier's one-click sign-in SDK, a sign-in service that can't be had here.
 * Every request is answered with "no carrier sign-in here": no number, no token, nobody signed in.
 */
public class AuthnHelper {

    private static final String TAG = "AuthnHelper";
    private static AuthnHelper instance;
    private AuthThemeConfig authThemeConfig;

    private AuthnHelper() {
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    public void getPhoneInfo(String appId, String appKey, TokenListener listener, int requestCode) {
        listener.onGetTokenComplete(requestCode, unavailable());
    }

    /**
     * Unlike the real SDK, which opens its sign-in page styled by the stored theme, this stub
     * opens no page and answers at once.
     */
    public void loginAuth(String appId, String appKey, TokenListener listener, int requestCode) {
        listener.onGetTokenComplete(requestCode, unavailable());
    }

    public void setAuthThemeConfig(AuthThemeConfig config) {
        authThemeConfig = config;
    }

    public AuthThemeConfig getAuthThemeConfig() {
        return authThemeConfig;
    }

    public void quitAuthActivity() {
        Log.i(TAG, "quitAuthActivity: no sign-in page is open");
    }

    private static JSONObject unavailable() {
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", "-1");
            result.put("desc", "no carrier sign-in here");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
