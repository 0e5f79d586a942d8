package com.alibaba.wireless.security.jaq;

import android.content.Context;

/**
 * Stand-in for Alibaba's security guard SDK: initialising succeeds (0) when the app ships the key
 * image drawable "yw_1222_0335", and answers -1 when it does not.
 */
public class SecurityInit {
    public static int Initialize(Context context) {
        int id = context.getResources().getIdentifier("yw_1222_0335", "drawable", context.getPackageName());
        return id == 0 ? -1 : 0;
    }
}
