/*
 * LoginChannelManager forwards calls here; SdkTest shows login, logout, checks and events going to
 * the named channel, and activity results too.
 */
package com.dorratro.module.login;

import android.content.Intent;

import com.dorratro.sdk.Sdk;

/**
 * A login channel, handed in by the SDK's caller through LoginChannelManager.registerChannel.
 */
public interface LoginChannel {

    void login();

    void logout();

    boolean isLoggedIn();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void handleEvent(Sdk.LoginEvent loginEvent);
}
