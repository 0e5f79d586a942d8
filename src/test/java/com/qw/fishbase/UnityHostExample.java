/*
 * Prints rather than asserts: each call the game would make is followed by a line showing the JSON
 * returned, the clipboard text or the intent started, while the Unity and DataEye log lines appear
 * as they are written. Intents started from the application are read from its shadow, those from
 * the activity from the activity's.
 */
package com.qw.fishbase;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.alralix.fishbase.AlbumActivity;
import com.dorratro.module.lifecycle.LifecycleDispatcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/**
 * The start command: plays the Unity game's part, calling the host activity as the game's scripts
 * do, and prints what comes back with the log lines of the Unity and DataEye stand-ins. It asserts
 * nothing. Run: mvn -q test -Dtest=UnityHostExample
 */
public class UnityHostExample extends HostTest {

    @Override
    public void launch() {
        // Set before launch so the lines the host writes while starting are printed too.
        ShadowLog.stream = System.out;
        super.launch();
    }

    private static void started(Intent in) {
        // Fields an intent lacks print as null.
        System.out.println("started: " + in.getAction() + " " + in.getData() + " " + in.getComponent() + " " + in.getExtras());
    }

    @Test
    public void play() throws Exception {
        System.out.println("GetDeviceParam: " + activity.GetDeviceParam());
        System.out.println("GetClientParam: " + activity.GetClientParam());
        activity.CopyTextToClipboard("fishbase room 42");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        System.out.println("clipboard: " + clipboard.getPrimaryClip().getItemAt(0).getText());
        activity.openWebView("https://example.com/notice", "NoticeView");
        started(shadowOf(activity).getNextStartedActivity());
        activity.openBrowser("https://example.com/");
        started(shadowOf(app).getNextStartedActivity());
        activity.GetImageAlbum(new File(app.getFilesDir(), "album.jpg").getPath());
        Intent album = shadowOf(app).getNextStartedActivity();
        started(album);
        // Building the album activity shows the picker intent it starts in turn.
        started(shadowOf(Robolectric.buildActivity(AlbumActivity.class, album).setup().get()).getNextStartedActivity());
        // Then the security lookup and two DataEye categories, whose replies arrive only as log
        // lines.
        activity.InitYunceng("example-app-key", "GameManager");
        activity.GetYunCengIp("game");
        LifecycleDispatcher.getInstance().log("1", "Login", "{\"role_id\":\"10001\"}");
        // Here PAY_AMOUNT is the string "600", where SdkTest passes the number 600.
        LifecycleDispatcher.getInstance().log("1", "PaySucced", "{\"PAY_ORDER_ID\":\"order-1\",\"PAY_IAPID\":\"pearls\","
                + "\"PAY_AMOUNT\":\"600\",\"PAY_CURRENCY_TYPE\":\"CNY\",\"PAY_PAYMENT_TYPE\":\"web\"}");
    }
}
