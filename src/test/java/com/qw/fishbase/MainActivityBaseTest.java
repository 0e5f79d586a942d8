/*
 * Calls the Unity-facing methods of the launched MainActivityBase and checks what each leaves
 * behind: JSON strings, the clipboard, started intents, written files, Unity log lines and the
 * default crash handler. Several tests call launch again to relaunch the host after changing
 * preferences, permissions or the crash handler, because those are read while the host starts.
 */
package com.qw.fishbase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.alralix.fishbase.AlbumActivity;
import com.alralix.fishbase.UnityTool;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class MainActivityBaseTest extends HostTest {

    @Test
    public void deviceParamIsTheDeviceJsonWithTheStoredUnityDeviceId() throws Exception {
        // Saved under the key "device" in the preferences file named after the package, before the
        // relaunch below reads it.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("device", "unity-7").commit();
        launch();
        JSONObject device = new JSONObject(activity.GetDeviceParam());
        assertEquals("unity-7", device.getString(ClientDeviceDefine.DEVICE_ID));
        assertEquals(Build.BRAND, device.getString(ClientDeviceDefine.DEVICE_BRAND));
        // The network type is "0" in this test environment.
        assertEquals("0", device.getString(ClientDeviceDefine.DEVICE_NET_TYPE));

        // without the phone-state permission the other details are still gathered
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("device", "unity-8").commit();
        launch();
        assertEquals("unity-8", new JSONObject(activity.GetDeviceParam()).getString(ClientDeviceDefine.DEVICE_ID));
    }

    @Test
    public void clientParamIsThePackageAndItsVersion() throws Exception {
        JSONObject client = new JSONObject(activity.GetClientParam());
        // These values come from the test app's package, as ClientMgr reads them.
        assertEquals("com.qw.fishbase", client.getString(ClientDeviceDefine.CLIENT_PACKAGE_NAME));
        assertEquals("1.0", client.getString(ClientDeviceDefine.CLIENT_VERSION_NAME));
        assertEquals(1, client.getInt(ClientDeviceDefine.CLIENT_VERSION_CODE));
    }

    @Test
    public void copiedTextIsOnTheClipboard() {
        activity.CopyTextToClipboard("room 42");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("room 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void webViewOpensTheWebPageLoadingTheUrl() {
        // openWebView starts the page from the activity, so the intent is read from the activity's
        // shadow and built into a real WebActivity.
        activity.openWebView("https://example.com/notice", "Notice");
        Intent page = shadowOf(activity).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        WebView webView = web.findViewById(R.id.webView);
        assertEquals("https://example.com/notice", shadowOf(webView).getLastLoadedUrl());

        UnityTool.GetInstance().OpenWebView("https://example.com/rank", "Rank");
        // UnityTool starts it from the application, so the intent is recorded there.
        page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.com/rank", page.getStringExtra("url"));
    }

    @Test
    public void browserGetsAViewIntentForTheUrl() {
        activity.openBrowser("https://example.com/");
        // The browser intent too is recorded on the application, not the activity.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/"), view.getData());
    }

    private AlbumActivity startedAlbum() {
        // AlbumActivityStart starts from the application context, so the album intent is the
        // application's next started activity.
        return Robolectric.buildActivity(AlbumActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void albumPictureIsCopiedToThePath() throws Exception {
        File path = new File(app.getFilesDir(), "album.jpg");
        activity.GetImageAlbum(path.getPath());
        AlbumActivity album = startedAlbum();
        Intent pick = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri picture = Uri.parse("content://media/external/images/media/7");
        byte[] bytes = {1, 2, 3, 4};
        // Makes openInputStream on this URI return these four bytes.
        shadowOf(app.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(bytes));
        // The result is delivered with the pick request's own code, 2001, so the album branch
        // copies the bytes.
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertArrayEquals(bytes, Files.readAllBytes(path.toPath()));
        assertTrue(album.isFinishing());
    }

    @Test
    public void cameraPictureIsWrittenToThePathAndACancelWritesNothing() {
        File path = new File(app.getFilesDir(), "photo.jpg");
        activity.GetImagePhone(path.getPath());
        AlbumActivity camera = startedAlbum();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A cancel with no data must leave no file yet still finish the activity.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertFalse(path.exists());
        assertTrue(camera.isFinishing());

        activity.GetImagePhone(path.getPath());
        camera = startedAlbum();
        capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // A 4 by 4 bitmap under "data" is compressed to JPEG, so the file is only checked to be
        // non-empty.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertTrue(path.length() > 0);
    }

    @Test
    public void yunCengRepliesToTheGameObjectAlsoWhenTheLookupFails() {
        // With an empty key the expected init reply is -2, and the lookup that follows replies
        // with an empty address.
        activity.InitYunceng("", "Gateway");
        activity.GetYunCengIp("game");
        activity.InitYunceng("app-key", "Gateway");
        activity.GetYunCengIp("game");
        // An empty group still gets an address reply.
        activity.GetYunCengIp("");
        List<String> expected = new ArrayList<>();
        expected.add("Gateway.initResultCode(-2)");
        expected.add("Gateway.setYuncengIp()");
        expected.add("Gateway.initResultCode(0)");
        expected.add("Gateway.setYuncengIp(127.0.0.1)");
        expected.add("Gateway.setYuncengIp(127.0.0.1)");
        // Replies read as object.method(argument), naming the game object passed to InitYunceng.
        assertEquals(expected, logs("Unity"));
    }

    @Test
    public void crashIsLoggedThenHandedToThePreviousHandler() {
        List<Throwable> handed = new ArrayList<>();
        // Installed before launch so CrashMonitor keeps it as the previous handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handed.add(ex));
        launch();
        // a recreated activity initialises the monitor again
        launch();
        RuntimeException crash = new RuntimeException("hook snapped");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("CrashMonitor").get(0);
        assertSame(crash, logged.throwable);
        // Exactly one hand-off shows the second Init did not chain the monitor to itself.
        assertEquals(1, handed.size());
        assertSame(crash, handed.get(0));
    }
}
