/*
 * Checks that FspManager.init starts FspEngineService, and that the running service passes a
 * configuration-change broadcast on to FspEngineImpl, seen as exactly one log line under its tag.
 */
package com.bravodex.fsp;

import android.app.Application;
import android.content.Intent;

import com.bravodex.meetingdemo.business.FspManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FspEngineServiceTest {

    @Test
    public void initStartsTheServiceWhichForwardsConfigurationChanges() {
        Application application = RuntimeEnvironment.getApplication();
        // init succeeds only because FspManager's app id and secret constants are non-empty;
        // FspEngineImpl refuses empty ones.
        FspManager.getInstance().init();
        Intent started = shadowOf(application).getNextStartedService();
        assertEquals(FspEngineService.class.getName(), started.getComponent().getClassName());

        Robolectric.buildService(FspEngineService.class, started).create().startCommand(0, 1);
        application.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        // Broadcasts are delivered on the main looper; the one log line is
        // onScreenOrientionChange's.
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowLog.getLogsForTag("FspEngineImpl").size());
    }
}
