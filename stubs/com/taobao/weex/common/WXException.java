package com.taobao.weex.common;

/**
 * Stand-in for the uni-app runtime's Weex layer: a failed registration.
 */
public class WXException extends Exception {
}
