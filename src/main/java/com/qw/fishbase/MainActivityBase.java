/*
 * Main Unity activity. In onCreate it initialises the app's singleton managers with the
 * application context and then starts the dorratro SDK. Each overridden lifecycle callback is
 * passed to LifecycleDispatcher after the Unity superclass has handled it. Its public methods are
 * entry points that Unity scripts call to reach those managers. onCreate must finish before any of
 * these methods runs, because each manager uses only the context its Init stored.
 */
package com.qw.fishbase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alralix.fishbase.AlbumActivity;
import com.alralix.fishbase.AliSecurity;
import com.alralix.fishbase.GlobalTools;
import com.alralix.fishbase.UnityTool;
import com.dorratro.module.lifecycle.LifecycleDispatcher;
import com.dorratro.module.login.LoginChannelManager;
import com.dorratro.module.pay.PayChannelManager;
import com.dorratro.sdk.Sdk;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;

public class MainActivityBase extends UnityPlayerActivity {
    private Context InstanceContext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every manager gets the application context, not this activity; this is why UnityTool has
        // to add NEW_TASK when it starts activities.
        InstanceContext = getApplicationContext();

        AliSecurity.GetInstance().Init(InstanceContext);
        CrashMonitor.GetInstance().Init(InstanceContext);
        ClientMgr.GetInstance().Init(InstanceContext);
        // DeviceMgr reads all device facts during this Init, so GetDeviceParam later returns the
        // values captured here.
        DeviceMgr.GetInstance().Init(InstanceContext);
        UnityTool.GetInstance().Init(InstanceContext);
        GlobalTools.GetInstance().Init(InstanceContext);
        // The dorratro SDK starts once the managers are ready, and gets every callback below.
        Sdk.getInstance().init(this);
        LifecycleDispatcher.getInstance().onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LifecycleDispatcher.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LifecycleDispatcher.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LifecycleDispatcher.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LifecycleDispatcher.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LifecycleDispatcher.getInstance().onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LifecycleDispatcher.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same result goes to the dispatcher, then to the login and pay channel managers, so
        // each can handle its own request codes.
        LifecycleDispatcher.getInstance().onActivityResult(requestCode, resultCode, data);
        LoginChannelManager.getInstance().onActivityResult(requestCode, resultCode, data);
        PayChannelManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LifecycleDispatcher.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LifecycleDispatcher.getInstance().onDestroy();
    }

    /**
     * The outcome reaches Unity as an initResultCode message sent to gameObjectName, not as a
     * return value.
     */
    public void InitYunceng(String appKey, String gameObjectName) {
        YuncengMgr.GetInstance().InitYunCeng(appKey, gameObjectName);
    }

    /**
     * Must follow InitYunceng, which sets the game object that receives the setYuncengIp message.
     */
    public void GetYunCengIp(String yunGroupName) {
        YuncengMgr.GetInstance().GetIp(yunGroupName);
    }

    public void openWebView(String url, String  ObjName){
        // Unlike UnityTool.OpenWebView, this starts WebActivity from this activity, so it needs no
        // NEW_TASK flag; both pass the same url and gameObjectName extras.
        Intent intent = new Intent(MainActivityBase.this, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("gameObjectName", ObjName);
        startActivity(intent);
    }

    public void openBrowser(String url){
        UnityTool.GetInstance().OpenBrowser(url);
    }

    public void GetImageAlbum(String path) {
        UnityTool.GetInstance().GetImageInAlbumAndPhone(AlbumActivity.TYPE_ALBUM, path);
    }

    public void GetImagePhone(String path) {
        UnityTool.GetInstance().GetImageInAlbumAndPhone(AlbumActivity.TYPE_PHONE, path);
    }

    public void CopyTextToClipboard(String text)
    {
        UnityTool.GetInstance().CopyTextToClipboard(text);
    }

    public String GetDeviceParam() throws JSONException {
        // Returns JSON built from the values DeviceMgr captured in onCreate.
        return DeviceMgr.GetInstance().GetDeviceJsonString();
    }

    public String GetClientParam() throws JSONException {
        return ClientMgr.GetInstance().GetClientJsonString();
    }
}
