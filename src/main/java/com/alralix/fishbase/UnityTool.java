/*
 * Lazily created singleton that lets Unity scripts copy text to the clipboard, open a web view or
 * the browser, and pick an image from the album or camera. Each of these uses the Context stored
 * by Init, so Init must run before any of them is called.
 */
package com.alralix.fishbase;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.qw.fishbase.WebActivity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityTool {
    private static UnityTool instance = null;
    private Context InstanceContext = null;

    public static UnityTool GetInstance() {
        if(null == instance) {
            instance = new UnityTool();
        }
        return instance;
    }

    public void Init(Context ctx) {
        InstanceContext = ctx;
    }

    // 复制到剪切板
    public void CopyTextToClipboard(String text) {
        try {
            // Gives the calling thread a Looper if it has none, since Unity may call in on a
            // thread without one and older clipboard services need a Looper on the calling thread.
            if (Looper.myLooper() == null){
                Looper.prepare();
            }
            ClipboardManager clipboard = (ClipboardManager) InstanceContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData textCd = ClipData.newPlainText("data",text);
            clipboard.setPrimaryClip(textCd);


        }catch (Exception e){
			// A failure is not thrown back to the caller; its message goes to Unity as a payDebug
			// message on the object GameManager.
			UnityPlayer.UnitySendMessage("GameManager", "payDebug", e.getMessage());
        }
    }

    public void OpenWebView(String url,  String ObjName){
        Intent in = new Intent(InstanceContext, WebActivity.class);
        // NEW_TASK is required because the stored context is not an Activity; MainActivityBase
        // passes the application context.
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        in.putExtra("url", url);
        in.putExtra("gameObjectName", ObjName);
        InstanceContext.startActivity(in);
    }

    public void OpenBrowser(String url) {
        Uri webpage = Uri.parse(url);
        Intent openBrowser = new Intent(Intent.ACTION_VIEW, webpage);
        openBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        InstanceContext.startActivity(openBrowser);
    }

    //相册或者相机选择图片
    public void GetImageInAlbumAndPhone(int type, String path) {
        AlbumActivity.AlbumActivityStart(InstanceContext, type, path);
    }

    /**
     * Parses data as a JSON object and returns the string under key, throwing JSONException for
     * malformed JSON or a missing key.
     */
    private String GetData(String data, String key) throws JSONException {
        JSONObject jsonObject = new JSONObject(data);
        return jsonObject.getString(key);
    }
}
