/*
 * GetInstance creates one shared object on first use, and Init hands the context to SecurityInit
 * and only logs the code it returns; StartTest expects 0 after launch.
 */
package com.alralix.fishbase;

import android.content.Context;
import android.util.Log;

import com.alibaba.wireless.security.jaq.SecurityInit;

/**
 * Starts Alibaba's security guard SDK, whose key images are R.drawable.yw_1222_0335 and
 * R.drawable.yw_1222_0335_mwua.
 */
public class AliSecurity {
    private static AliSecurity instance = null;

    public static AliSecurity GetInstance() {
        if(null == instance) {
            instance = new AliSecurity();
        }
        return instance;
    }

    public void Init(Context context) {
        int result = SecurityInit.Initialize(context);
        Log.i("AliSecurity", "security guard init result: " + result);
    }
}
