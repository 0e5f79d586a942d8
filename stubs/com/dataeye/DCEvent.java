package com.dataeye;

import java.util.Map;

/**
 * Stand-in for DataEye's event reports; see DCAgent.
 */
public class DCEvent {
    public static void onEvent(String eventId, Map<String, String> params) {
        DCAgent.report("onEvent", eventId, params);
    }
}
