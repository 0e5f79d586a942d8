package com.dorratro.module.pay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dorratro.module.BaseModule;
import com.dorratro.sdk.Sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton registry of payment channels keyed by name; names registering the same key replace one
 * another.
 */
public class PayChannelManager extends BaseModule {

    public static final String PAY_CHANNEL_KEY = "payChannel";
    public static final String IAPPPAY_CHANNEL = "iapppay";
    public static final String QW_CHANNEL = "qw";
    public static final String IAPPPAY_WEB_CHANNEL = "iapppay_web";
    private static PayChannelManager instance;

    public static final String MOL_CHANNEL = "mol";

    public static final String EPAY_CHANNEL = "epay";

    public static final String GUMP_TECH_CHANNEL = "GumpTech";

    private Map<String, PayChannel> channels = new HashMap<>();

    public static PayChannelManager getInstance() {
        if (instance == null) {
            instance = new PayChannelManager();
        }
        return instance;
    }

    private PayChannelManager() {

    }

    public PayChannel getChannel(String channel) {
        PayChannel payChannel = null;
        // A null or empty name skips the lookup and goes straight to the default entry below.
        if (!TextUtils.isEmpty(channel)) {
            payChannel = channels.get(channel);
        }

        // fall back to the default channel when none is registered under the given name
        return payChannel == null ? channels.get("channel") : payChannel;
    }

    public void registerChannel(String name, PayChannel channel) {
        channels.put(name, channel);
    }

    /**
     * Returns the live map, so changes made through it affect lookups here.
     */
    public Map<String, PayChannel> getChannels() {
        return channels;
    }

    public void pay(Activity activity, Sdk.Params params) {
        PayChannel channel = getChannel(params.getString(PAY_CHANNEL_KEY));
        // The params must be a Sdk.PayRequest or this cast throws ClassCastException.
        channel.pay(activity, (Sdk.PayRequest) params);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every registered channel sees every result, so each must ignore request codes it did not
        // start.
        for (PayChannel channel : getChannels().values()) {
            channel.onActivityResult(requestCode, resultCode, data);
        }
    }
}
