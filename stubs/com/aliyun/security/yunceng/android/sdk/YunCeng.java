package com.aliyun.security.yunceng.android.sdk;

import com.aliyun.security.yunceng.android.sdk.exception.YunCengException;

/**
 * Stand-in for the Aliyun YunCeng SDK: it accepts any non-empty key, and answers every group with
 * the game gateway's address from the system property "yunceng.gateway" (this machine by default).
 */
public class YunCeng {
    private static boolean initialized = false;

    public static int init(String accessKey) {
        if (accessKey == null || accessKey.isEmpty()) {
            return -2;
        }
        initialized = true;
        return 0;
    }

    public static String getNextIpByGroupName(String groupName) throws YunCengException {
        if (!initialized || groupName == null || groupName.isEmpty()) {
            throw new YunCengException("not initialised or no group: " + groupName);
        }
        return System.getProperty("yunceng.gateway", "127.0.0.1");
    }
}
