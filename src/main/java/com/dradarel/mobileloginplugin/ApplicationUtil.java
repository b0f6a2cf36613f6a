/*
 * Declares an empty public class with no members.
 */
package com.dradarel.mobileloginplugin;

public class ApplicationUtil {

}
