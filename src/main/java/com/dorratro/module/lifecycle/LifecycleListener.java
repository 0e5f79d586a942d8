package com.dorratro.module.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorratro.module.Module;

import java.util.Map;

/**
 * Callbacks fanned out by LifecycleDispatcher. For onLogEvent and onLogin the dispatcher passes
 * the game server id as the first argument.
 */
public interface LifecycleListener extends Module {

    void onLogEvent(String action, String category, Map<String, String> params);

    void onLogin(String action, Map<String, String> params);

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
