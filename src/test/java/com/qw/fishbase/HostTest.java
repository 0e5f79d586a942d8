/*
 * launch runs before every test, grants READ_PHONE_STATE, then builds MainActivityBase through
 * setup; subclasses override it to change the environment first and then call super, and tests
 * call it again to relaunch. logs gives the messages for one tag in the order they were written.
 */
package com.qw.fishbase;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Launches the host activity as Android does, once the user has granted the phone-state
 * permission that DeviceMgr reads with.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    protected Application app;
    /**
     * Kept so tests can drive the lifecycle further, as with pause and resume.
     */
    protected ActivityController<MainActivityBase> host;
    protected MainActivityBase activity;

    @Before
    public void launch() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        host = Robolectric.buildActivity(MainActivityBase.class).setup();
        activity = host.get();
    }

    /**
     * Lines accumulate until ShadowLog.clear, so a test that checks one step clears first.
     */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
