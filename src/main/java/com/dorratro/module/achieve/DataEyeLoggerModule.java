package com.dorratro.module.achieve;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dataeye.DCAccount;
import com.dataeye.DCAgent;
import com.dataeye.DCEvent;
import com.dataeye.DCVirtualCurrency;
import com.dorratro.module.lifecycle.LifecycleAdapter;
import com.dorratro.module.lifecycle.LifecycleDispatcher;
import com.dorratro.sdk.Config;
import com.dorratro.sdk.Logger;
import com.dorratro.util.MoneyUtil;

import java.util.Map;

/**
 * Forwards log, login and payment events from LifecycleDispatcher to DataEye, and ties DataEye's
 * session to the host activity's resume, pause and exit.
 */
public class DataEyeLoggerModule extends LifecycleAdapter {

    private Activity activity;

    /**
     * Looks in application meta-data first, then in the current activity's; returns "" when
     * neither has the key or the package lookup fails. Requires onInit2 to have set the activity.
     */
    public String getMetaData(String name) {
        String val = "";
        try {
            ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null && ai.metaData.containsKey(name)) {
                val = ai.metaData.get(name).toString();
            } else {
                ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
                if (info.metaData != null && info.metaData.containsKey(name)) {
                    val = info.metaData.get(name).toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return val;
    }

    @Override
    public void onLogEvent(String gameServerId, String category, Map<String, String> params) {
        // "Logout" ends the DataEye account; every other category is sent as the event's id.
        switch (category) {
            case "Logout":
                DCAccount.logout();
                break;
            default:
                DCEvent.onEvent(category, params);
                break;
        }
    }

    @Override
    public void onLogin(String gameServerId, Map<String, String> params) {
        // The game server id is ignored; the account id comes from the "role_id" entry.
        DCAccount.login(params.get("role_id"));
    }

    @Override
    public void onPaySuccess(Map<String, String> params) {
        String cpOrderId = params.get("PAY_ORDER_ID");
        String iapId = params.get("PAY_IAPID");
        // PAY_AMOUNT must be present and an integer string such as "600", or parseInt throws
        // NumberFormatException.
        int cashAmount = Integer.parseInt(params.get("PAY_AMOUNT"));
        String currencyType = params.get("PAY_CURRENCY_TYPE");
        String paymentType = params.get("PAY_PAYMENT_TYPE");
        DCVirtualCurrency.paymentSuccess(cpOrderId, iapId, MoneyUtil.fen2yuan(cashAmount), currencyType, paymentType);
    }

    @Override
    public void onInit2(Activity activity) {
        // Stored first because getMetaData, onResume and onPause all read it.
        this.activity = activity;
        Logger.debug("初始化dataeye统计模块");
        LifecycleDispatcher.getInstance().addListener(this);
        // Debug mode is set before initConfig so it applies from the first report.
        if (Config.getInstance().isEnabled("debug")) {
            DCAgent.setDebugMode(true);
        }
        DCAgent.setReportMode(2);
        DCAgent.initConfig(activity, Config.get("dataeye_id"), getMetaData("Channel"));
    }

    @Override
    public void onResume() {
        DCAgent.onResume(activity);
    }

    @Override
    public void onPause() {
        DCAgent.onPause(activity);
    }

    @Override
    public void onExit() {
        DCAgent.onKillProcessOrExit();
    }
}
