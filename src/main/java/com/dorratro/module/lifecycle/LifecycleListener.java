package com.dorratro.module.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorratro.module.Module;

import java.util.Map;

/**
 * Callbacks fanned out by LifecycleDispatcher.
 */
public interface LifecycleListener extends Module {

    void onLogEvent(String gameServerId, String category, Map<String, String> params);

    void onLogin(String gameServerId, Map<String, String> params);

    void onPaySuccess(Map<String, String> params);

    void onInit(Activity activity);

    void onStart();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onResume();

    void onPause();

    void onStop();

    void onNewIntent(Intent data);

    void onRestart();

    void onDestroy();

    void onExit();
}
