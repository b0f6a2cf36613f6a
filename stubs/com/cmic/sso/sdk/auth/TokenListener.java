package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

/**
 * Stand-in for the carrier's one-click sign-in SDK: receives the SDK's answer.
 */
public interface TokenListener {

    void onGetTokenComplete(int requestCode, JSONObject result);
}
