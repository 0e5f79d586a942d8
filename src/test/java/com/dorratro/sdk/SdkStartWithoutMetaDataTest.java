/*
 * launch clears the application meta-data before HostTest starts the host, so the SDK's first
 * start sees none, and the test checks what DataEye is then given.
 */
package com.dorratro.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.qw.fishbase.HostTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs in a JVM of its own (see the pom), so this launch is the one that starts the SDK, here with
 * no meta-data in the manifest's application entry.
 */
public class SdkStartWithoutMetaDataTest extends HostTest {

    @Override
    public void launch() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.qw.fishbase").applicationInfo.metaData = null;
        super.launch();
    }

    @Test
    public void dataEyeStartsWithAnEmptyChannel() {
        // The channel after the id is empty, leaving only the trailing space, where StartTest sees
        // "official".
        assertTrue(logs("DataEye").contains("initConfig example-dataeye-app-id "));
    }
}
