package com.aliyun.security.yunceng.android.sdk.exception;

/**
 * Stand-in for the Aliyun YunCeng SDK's exception.
 */
public class YunCengException extends Exception {
    public YunCengException(String message) {
        super(message);
    }
}
