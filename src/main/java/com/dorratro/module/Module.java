/*
 * Sdk.init calls onInit2 on each module once, on its first call.
 */
package com.dorratro.module;

import android.app.Activity;

/**
 * A part of the SDK; Sdk.init starts each with the host activity.
 */
public interface Module {

    void onInit2(Activity activity);
}
