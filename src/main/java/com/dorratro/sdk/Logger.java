/*
 * Every SDK line goes to Logcat at debug level under the tag "dorratro"; debug("a", 1) logs "a 1".
 */
package com.dorratro.sdk;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

    /**
     * Writes the parts as one debug line, separated by spaces.
     */
    public static void debug(Object... parts) {
        Log.d("dorratro", TextUtils.join(" ", parts));
    }
}
