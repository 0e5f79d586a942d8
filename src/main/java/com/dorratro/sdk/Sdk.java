/*
 * getInstance lazily creates one shared Sdk; init is its only action, starting Config, the modules
 * and LifecycleDispatcher in that order. Params is a chained key-value builder, and PayRequest and
 * LoginEvent add only a type of their own for the channel interfaces.
 */
package com.dorratro.sdk;

import android.app.Activity;

import com.dorratro.module.Module;
import com.dorratro.module.achieve.DataEyeLoggerModule;
import com.dorratro.module.lifecycle.LifecycleDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's entry, started by the host activity.
 */
public class Sdk {
    private static Sdk instance;

    /**
     * Null until the first init, so it also marks whether the SDK has started.
     */
    private List<Module> modules;

    public static Sdk getInstance() {
        if (instance == null) {
            instance = new Sdk();
        }
        return instance;
    }

    private Sdk() {

    }

    /**
     * Loads Config and starts the modules on the first call only, since each module registers
     * itself with LifecycleDispatcher; every call hands the activity to the listeners' onInit.
     */
    public void init(Activity activity) {
        if (modules == null) {
            // Loaded before the modules start, so they can read settings such as dataeye_id in
            // onInit2.
            Config.getInstance().load(activity);
            modules = new ArrayList<>();
            modules.add(new DataEyeLoggerModule());
            for (Module module : modules) {
                module.onInit2(activity);
            }
        }
        LifecycleDispatcher.getInstance().onInit(activity);
    }

    /**
     * String values by key, as the game hands them to the SDK.
     */
    public static class Params {
        private Map<String, String> values = new HashMap<>();

        /**
         * Returns this for chaining; a repeated key replaces the earlier value.
         */
        public Params put(String key, String value) {
            values.put(key, value);
            return this;
        }

        /**
         * Null when the key is absent.
         */
        public String getString(String key) {
            return values.get(key);
        }
    }

    public static class PayRequest extends Params {
    }

    public static class LoginEvent extends Params {
    }
}
