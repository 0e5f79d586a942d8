package com.dataeye;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the DataEye analytics SDK (DCAgent, DCAccount, DCEvent, DCVirtualCurrency): each
 * call is written to the log under the tag "DataEye" instead of being sent to DataEye's servers.
 */
public class DCAgent {
    static void report(Object... call) {
        Log.i("DataEye", android.text.TextUtils.join(" ", call));
    }

    public static void setDebugMode(boolean debug) {
        report("setDebugMode", debug);
    }

    public static void setReportMode(int mode) {
        report("setReportMode", mode);
    }

    public static void initConfig(Context context, String appId, String channelId) {
        report("initConfig", appId, channelId);
    }

    public static void onResume(Context context) {
        report("onResume");
    }

    public static void onPause(Context context) {
        report("onPause");
    }

    public static void onKillProcessOrExit() {
        report("onKillProcessOrExit");
    }
}
