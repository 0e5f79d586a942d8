/*
 * Init copies the name, version name and version code of the app's own package into fields, and
 * GetClientJsonString builds a new JSON object from them on every call. Called before Init, or
 * after a failed lookup, it returns the defaults: empty strings and 0.
 */
package com.qw.fishbase;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that reads the client's package details once, at Init, and serves them to Unity as one
 * JSON string.
 */
public class ClientMgr {
    private static ClientMgr Instance = null;
    private String PackageName = "";
    private String VersionName = "";
    private int VersionCode = 0;

    public static ClientMgr GetInstance() {
        if (null == Instance) {
            Instance = new ClientMgr();
        }
        return Instance;
    }

    public void Init(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            PackageName = info.packageName;
            VersionName = info.versionName;
            // For the test app this gives com.qw.fishbase, "1.0" and 1, as MainActivityBaseTest
            // checks.
            VersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String GetClientJsonString() throws JSONException {
        JSONObject objectJson = new JSONObject();
        objectJson.put(ClientDeviceDefine.CLIENT_PACKAGE_NAME, PackageName);
        objectJson.put(ClientDeviceDefine.CLIENT_VERSION_NAME, VersionName);
        objectJson.put(ClientDeviceDefine.CLIENT_VERSION_CODE, VersionCode);
        return objectJson.toString();
    }
}
