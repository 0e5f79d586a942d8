/*
 * Checks what the first launch in a fresh process sets up, which the SDK part needs because
 * Sdk.init loads Config and starts modules only once: the application context in GlobalTools,
 * CrashMonitor installed, the security result, a config value and DataEye started with the
 * "official" channel.
 */
package com.qw.fishbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alralix.fishbase.GlobalTools;
import com.dorratro.sdk.Config;

import org.junit.Test;

/**
 * Runs in a JVM of its own (see the pom), so this launch is the one that starts the SDK.
 */
public class StartTest extends HostTest {

    @Test
    public void launchSetsUpTheManagersAndStartsTheSdk() {
        assertSame(app, GlobalTools.GetInstance().GetApplicationContext());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashMonitor);
        assertTrue(logs("AliSecurity").contains("security guard init result: 0"));
        assertEquals("example-dataeye-app-id", Config.get("dataeye_id"));
        assertTrue(logs("DataEye").contains("initConfig example-dataeye-app-id official"));
    }
}
