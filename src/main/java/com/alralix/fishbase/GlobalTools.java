/*
 * Holds one shared Android Context in a lazily created singleton; Init must run before
 * GetApplicationContext, which returns null until then.
 */
package com.alralix.fishbase;

import android.content.Context;

public class GlobalTools {
    private static GlobalTools instance = null;
    private Context _context = null;
    public static GlobalTools GetInstance() {
        if(null == instance) {
            instance = new GlobalTools();
        }
        return instance;
    }

    public void Init(Context context) {
        _context = context;
    }

    public Context GetApplicationContext(){
        return _context;
    }


}
