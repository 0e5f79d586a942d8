/*
 * PayChannelManager sends pay to the channel named by "payChannel", else to the one registered as
 * "channel"; all channels get activity results.
 */
package com.dorratro.module.pay;

import android.app.Activity;
import android.content.Intent;

import com.dorratro.sdk.Sdk;

/**
 * A payment channel, handed in by the SDK's caller through PayChannelManager.registerChannel.
 */
public interface PayChannel {

    void pay(Activity activity, Sdk.PayRequest payRequest);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
