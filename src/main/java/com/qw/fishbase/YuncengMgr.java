/*
 * Wraps the YunCeng SDK for Unity. InitYunCeng initialises it and stores the game object name, and
 * GetIp asks for the next IP of a group. Both report back through UnitySendMessage rather than
 * return values, and InitYunCeng must run first because GetIp sends to the stored name.
 */
package com.qw.fishbase;

import android.util.Log;

import com.aliyun.security.yunceng.android.sdk.YunCeng;
import com.aliyun.security.yunceng.android.sdk.exception.YunCengException;
import com.unity3d.player.UnityPlayer;

public class YuncengMgr {
    private static YuncengMgr instance = null;

    private String GameObjectName ;
    private String Ip = "";

    public static YuncengMgr GetInstance() {
        if(null == instance) {
            instance = new YuncengMgr();
        }
        return instance;
    }

    public void InitYunCeng(String accessKey, String gameObjectName) {
        Log.i("arr", "yundun1");
        // Stays -1 if init throws, so Unity still receives a result code.
        int result = -1;
        try {
            result = YunCeng.init(accessKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally{
            Log.i("arr", "yundun2");

            GameObjectName = gameObjectName;
            UnityPlayer.UnitySendMessage(GameObjectName, "initResultCode", Integer.toString(result));
        }
    }

    public void GetIp(String yunGroupName) {
        try {
            Log.i("nextIp:", yunGroupName);
            // If the lookup throws, Ip keeps its previous value, empty before any success, and the
            // finally block still sends it.
            Ip = YunCeng.getNextIpByGroupName(yunGroupName);

        } catch (YunCengException ex) {
            Log.i("nextIp ex:", ex.getMessage());
            ex.printStackTrace();
        }
        finally {
            Log.i("nextIp SUCC", Ip);
            UnityPlayer.UnitySendMessage(GameObjectName, "setYuncengIp", Ip);
        }
    }
}
