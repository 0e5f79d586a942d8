package com.dorratro.module.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

/**
 * Empty defaults so listeners override only the callbacks they need. onLogEvent and onPaySuccess
 * have none here, so concrete subclasses must supply them.
 */
public abstract class LifecycleAdapter implements LifecycleListener {

    @Override
    public void onInit(Activity activity) {
    }

    @Override
    public void onLogin(String gameServerId, Map<String, String> bizParams) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onNewIntent(Intent data) {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onExit() {
    }
}
