/*
 * Checks the JSON that InstallSourceHelper builds, under Robolectric. With a shadowed package
 * manager, the JSON must report the installing, initiating and originating packages, the legacy
 * installer and the SDK level, with a quote inside a package name escaped. With a context whose
 * base is null, it must give only the exception's simple class name.
 */
package com.EvbeLor.EraEvolution;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallSourceHelperTest {
    @Test
    public void installSourceShowsTheInstallersAndSdkInt() {
        Application app = RuntimeEnvironment.getApplication();
        // The quote inside the initiating package name checks that the helper writes it as \" in
        // the JSON.
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.init\"iator", "com.android.vending");
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.legacy.store");

        // originating is null because it was never set. The expected sdkInt of 35 ties this test
        // to the SDK level that Robolectric runs it at.
        assertEquals("{\"installing\":\"com.android.vending\",\"initiating\":\"com.init\\\"iator\","
                        + "\"originating\":null,\"legacyInstaller\":\"com.legacy.store\",\"sdkInt\":35}",
                InstallSourceHelper.getInstallSourceDetailsJson(app));
    }

    @Test
    public void failingContextGivesTheErrorClassName() {
        // A ContextWrapper with a null base throws NullPointerException on its first delegated
        // call. The helper must report that exception instead of letting it escape.
        assertEquals("{\"error\":\"NullPointerException\"}",
                InstallSourceHelper.getInstallSourceDetailsJson(new ContextWrapper(null)));
    }
}
