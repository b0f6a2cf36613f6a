/*
 * Checks the Utils helpers against Robolectric's telephony and connectivity shadows. The invoke
 * helpers take a method name as a string and are seen to reach ConnectivityManager: one through a
 * shadow value it returns, one through a system setting it changes.
 */
package com.dradarel.mobileloginplugin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void isDataEnabledReadsTheMobileDataState() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // isDataEnabled is expected to follow the shadow's mobile-data flag both ways.
        shadowOf(telephonyManager).setDataEnabled(true);
        assertTrue(Utils.isDataEnabled());
        shadowOf(telephonyManager).setDataEnabled(false);
        assertFalse(Utils.isDataEnabled());
    }

    @Test
    public void invokeHelpersReachConnectivityManager() throws Exception {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivityManager).setDefaultNetworkActive(true);
        assertTrue(Utils.invokeMethod("isDefaultNetworkActive", null));

        Utils.invokeBooleanArgMethod("setAirplaneMode", true);
        // The airplane-mode call is observed only through the Settings.Global flag it leaves.
        assertEquals(1, Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON));
    }

    @Test
    public void setDataEnabledPrintsWhatThePlatformLacks() {
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream original = System.err;
        // setDataEnabled is expected to print a NoSuchMethodException rather than throw.
        // System.err is captured and restored in finally, so later output is unaffected.
        System.setErr(new PrintStream(err));
        try {
            Utils.setDataEnabled(true);
        } finally {
            System.setErr(original);
        }
        assertTrue(err.toString().contains("NoSuchMethodException"));
    }
}
