package com.dorratro.module.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorratro.module.BaseModule;
import com.dorratro.sdk.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that fans lifecycle and log events out to every listener in registration order.
 */
public class LifecycleDispatcher extends BaseModule {
    private List<LifecycleListener> listeners = new ArrayList<>();

    private static LifecycleDispatcher instance;

    public static LifecycleDispatcher getInstance() {
        if (instance == null) {
            instance = new LifecycleDispatcher();
        }
        return instance;
    }

    private LifecycleDispatcher() {

    }

    /**
     * Duplicates are not checked, so a listener added twice receives every callback twice. Adding
     * from inside a callback would make the running for-each throw
     * ConcurrentModificationException.
     */
    public void addListener(LifecycleListener lifecycleListener) {
        listeners.add(lifecycleListener);
    }

    /**
     * The params string is a JSON object; empty or malformed JSON yields an empty map rather than
     * an error.
     */
    public void log(String gameServerId, String category, String params) {
        dispatchLog(gameServerId, category, parseParams(params));
    }

    public void dispatchLog(String gameServerId, String category, Map<String, String> params) {
        Logger.debug("onLogger", gameServerId, category, params);
        // Listeners never receive null; all of them share this one map, so a change made by one is
        // seen by the next.
        if (params == null) {
            params = new HashMap<>();
        }
        // The category must not be null, since switching on a null String throws
        // NullPointerException. "PaySucced" is matched exactly as spelled.
        switch (category) {
            case "PaySucced":
                for (LifecycleListener lifecycleListener : listeners) {
                    lifecycleListener.onPaySuccess(params);
                }
                break;
            case "Login":
                for (LifecycleListener lifecycleListener : listeners) {
                    lifecycleListener.onLogin(gameServerId, params);
                }
                break;
            // Every other category, including "Logout", is delivered as a plain log event.
            default:
                for (LifecycleListener lifecycleListener : listeners) {
                    lifecycleListener.onLogEvent(gameServerId, category, params);
                }
                break;
        }
    }

    private Map<String, String> parseParams(String params) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    // Values are coerced to strings, e.g. {"amount":600} gives "600".
                    map.put(key, jsonObject.getString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    public void onExit() {
        for (LifecycleListener lifecycleListener : listeners) {
            lifecycleListener.onExit();
        }
    }

    public void onInit(Activity activity) {
        for (LifecycleListener lifecycleListener : listeners) {
            lifecycleListener.onInit(activity);
        }
    }

    public void onStart() {
        for (LifecycleListener lifecycleListener : listeners) {
            lifecycleListener.onStart();
        }
    }

    public void onResume() {
        for (LifecycleListener lifecycleListener : listeners) {
            lifecycleListener.onResume();
        }
    }

    public void onPause() {
        for (LifecycleListener lifecycleListener : listeners) {
            lifecycleListener.onPause();
        }
    }

    public void onStop() {
        for (LifecycleListener lifecycleListener : listeners) {
            lifecycleListener.onStop();
        }
    }

    public void onNewIntent(Intent data) {
        for (LifecycleListener lifecycleListener : listeners) {
            lifecycleListener.onNewIntent(data);
        }
    }

    public void onRestart() {
        for (LifecycleListener lifecycleListener : listeners) {
            lifecycleListener.onRestart();
        }
    }

    public void onDestroy() {
        for (LifecycleListener lifecycleListener : listeners) {
            lifecycleListener.onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (LifecycleListener lifecycleListener : listeners) {
            lifecycleListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        for (LifecycleListener lifecycleListener : listeners) {
            lifecycleListener.onCreate(savedInstanceState);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (LifecycleListener lifecycleListener : listeners) {
            lifecycleListener.onSaveInstanceState(outState);
        }
    }
}
