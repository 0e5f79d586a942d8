/*
 * One shared Properties table, empty until load fills it; get and isEnabled only read it, so
 * before Sdk.init they give null and false.
 */
package com.dorratro.sdk;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK's settings, read by Sdk.init from the asset dorratro.properties.
 */
public class Config {
    private static Config instance;

    private Properties properties = new Properties();

    public static Config getInstance() {
        if (instance == null) {
            instance = new Config();
        }
        return instance;
    }

    private Config() {

    }

    void load(Context context) {
        try (InputStream in = context.getAssets().open("dorratro.properties")) {
            properties.load(in);
        } catch (IOException e) {
            // A missing or unreadable asset is only logged, so every key then reads as unset.
            Logger.debug("配置读取失败", e.getMessage());
        }
    }

    public boolean isEnabled(String key) {
        // Only the exact string "true" counts; "TRUE", "yes" or an unset key give false.
        return "true".equals(properties.getProperty(key));
    }

    /**
     * Null when the key is not set.
     */
    public static String get(String key) {
        return getInstance().properties.getProperty(key);
    }
}
