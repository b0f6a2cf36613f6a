package com.taobao.weex.bridge;

/**
 * Stand-in for the uni-app runtime's Weex layer: hands a module's result back to JS.
 */
public interface JSCallback {

    void invoke(Object data);
}
