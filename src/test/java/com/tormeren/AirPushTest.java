/*
 * Tests AirPush.init under Robolectric. The first test checks that a second init keeps the first
 * keys. It then resets the initialized flag and checks that a fresh init deletes a leftover file
 * from the storage directory. The second test installs package info that requests only INTERNET
 * and expects init to fail with "Integration error", after which getApiKey throws.
 */
package com.tormeren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AirPushTest {

    @Test
    public void initKeepsTheFirstKeysReadiesStatsAndClearsStorage() throws Exception {
        Application app = StubHost.init();
        assertEquals("test-key", AirPush.getApiKey());
        assertEquals("test-app", AirPush.getAppId());
        assertNotNull(StatsManager.getInstance());
        File left = new File(StorageInitializer.directory, "left.tmp");
        left.createNewFile();

        // Ignored, because the initialized flag is still set from the first call.
        AirPush.init(app, "other-key", "other-app");
        assertEquals("test-key", AirPush.getApiKey());

        // Resetting the static flag lets init run again within the same process.
        StubHost.reset(AirPush.class, "initialized", new AtomicBoolean(false));
        AirPush.init(app, "test-key", "test-app");
        assertFalse(left.exists());
    }

    @Test
    public void manifestWithoutTheNetworkPermissionFailsIntegration() throws Exception {
        StubHost.reset(AirPush.class, "initialized", new AtomicBoolean(false));
        // apiKey is cleared too, so a key left by another test cannot answer getApiKey.
        StubHost.reset(AirPush.class, "apiKey", null);
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS | PackageManager.GET_PERMISSIONS);
        info.requestedPermissions = new String[]{"android.permission.INTERNET"};
        // Reinstalls the package so that its requested permissions are exactly the one listed.
        shadowOf(app.getPackageManager()).installPackage(info);

        SdkException error = assertThrows(SdkException.class, () -> AirPush.init(app, "test-key", "test-app"));
        assertEquals("Integration error", error.getMessage());
        assertThrows(SdkException.class, AirPush::getApiKey);
    }
}
