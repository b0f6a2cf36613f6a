package com.taobao.weex;

import com.taobao.weex.common.WXException;

import io.dcloud.feature.uniapp.common.UniModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the uni-app runtime's Weex layer: the registry of module names that JS loads.
 */
public class WXSDKEngine {

    private static final Map<String, Class<? extends UniModule>> modules = new HashMap<>();

    public static void registerModule(String moduleName, Class<? extends UniModule> moduleClass) throws WXException {
        modules.put(moduleName, moduleClass);
    }

    /**
     * The host's side: the class registered under a name, or null.
     */
    public static Class<? extends UniModule> getModule(String moduleName) {
        return modules.get(moduleName);
    }
}
