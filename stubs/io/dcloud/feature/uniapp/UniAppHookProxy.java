package io.dcloud.feature.uniapp;

import android.app.Application;

/**
 * Stand-in for the uni-app runtime: the hook that the host calls on a plug-in's AppProxy.
 */
public interface UniAppHookProxy {

    void onCreate(Application application);

    void onSubProcessCreate(Application application);
}
