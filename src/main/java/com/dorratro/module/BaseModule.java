/*
 * Modules extend this and override onInit2 only when they need setup.
 */
package com.dorratro.module;

import android.app.Activity;

/**
 * An empty default, so modules with nothing to start override nothing.
 */
public abstract class BaseModule implements Module {

    @Override
    public void onInit2(Activity activity) {
    }
}
