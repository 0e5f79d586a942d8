package com.dorratro.module.login;

import android.content.Intent;
import android.text.TextUtils;

import com.dorratro.module.BaseModule;
import com.dorratro.sdk.Logger;
import com.dorratro.sdk.Sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton registry of login channels. currentChannel is whatever the last login() looked up;
 * logout, results and events go only to it.
 */
public class LoginChannelManager extends BaseModule {

    private static LoginChannelManager instance;

    public static final String LOGIN_CHANNEL_KEY = "loginChannel";

    public static final String FACEBOOK_CHANNEL = "facebook";
    public static final String GOOGLE_CHANNEL = "google";
    public static final String GUMP_TECH_CHANNEL = "GumpTech";

    private Map<String, LoginChannel> channels = new HashMap<>();

    private LoginChannel currentChannel;

    public static LoginChannelManager getInstance() {
        if (instance == null) {
            instance = new LoginChannelManager();
        }
        return instance;
    }

    private LoginChannelManager() {

    }

    public LoginChannel getChannel(String channelId) {
        // A null or empty id falls back to the "channel" key; an unregistered id yields null.
        if (TextUtils.isEmpty(channelId)) {
            channelId = "channel";
        }
        return channels.get(channelId);
    }

    public void registerChannel(String name, LoginChannel channel) {
        channels.put(name, channel);
    }

    public Map<String, LoginChannel> getChannels() {
        return channels;
    }

    public void login(Sdk.Params params) {
        String channelId = params.getString(LOGIN_CHANNEL_KEY);
        // Set even when the lookup fails, so after a bad id a later logout no longer reaches the
        // previously used channel.
        currentChannel = getChannel(channelId);
        if (currentChannel != null) {
            currentChannel.login();
        } else {
            Logger.debug("登录渠道错误", channelId);
        }
    }

    public void logout() {
        if (currentChannel != null) {
            currentChannel.logout();
        }
    }

    /**
     * Only reads the channel's state; currentChannel is left unchanged.
     */
    public boolean checkLogin(Sdk.Params params) {
        String channelId = params.getString(LOGIN_CHANNEL_KEY);
        LoginChannel channel = getChannel(channelId);
        if (channel != null) {
            return channel.isLoggedIn();
        } else {
            Logger.debug("登录渠道错误", channelId);
            return false;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results arriving before any successful login() are dropped.
        if (currentChannel != null) {
            currentChannel.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void dispatchEvent(Sdk.LoginEvent loginEvent) {
        if (currentChannel != null) {
            currentChannel.handleEvent(loginEvent);
        }
    }


}
