/*
 * Each test runs after HostTest has launched the host activity, then drives LifecycleDispatcher,
 * the login and pay channel managers or the achieve package's WebActivity directly. Results are
 * read back in three ways: DataEye log lines through logs, the call record of a Channel, and the
 * outcomes a PayResultNotifier listener collects.
 */
package com.dorratro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorratro.module.achieve.WebActivity;
import com.dorratro.module.lifecycle.LifecycleDispatcher;
import com.dorratro.module.login.LoginChannel;
import com.dorratro.module.login.LoginChannelManager;
import com.dorratro.module.pay.PayChannel;
import com.dorratro.module.pay.PayChannelManager;
import com.qw.fishbase.HostTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The dorratro SDK as the host activity starts it and the game calls it.
 */
public class SdkTest extends HostTest {

    /**
     * Implements both channel kinds and records each call as a string, so assertions can check
     * exact order; isLoggedIn stays true after logout because the recorded "login" remains.
     */
    static class Channel implements LoginChannel, PayChannel {
        final List<String> calls = new ArrayList<>();

        public void login() {
            calls.add("login");
        }

        public void logout() {
            calls.add("logout");
        }

        public boolean isLoggedIn() {
            return calls.contains("login");
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            calls.add("result " + requestCode);
        }

        public void handleEvent(Sdk.LoginEvent loginEvent) {
            calls.add("event " + loginEvent.getString("name"));
        }

        public void pay(Activity activity, Sdk.PayRequest payRequest) {
            calls.add("pay " + payRequest.getString("amount"));
        }
    }

    @Test
    public void logsReachDataEyeByCategory() {
        // Cleared first so only this test's DataEye lines are compared.
        ShadowLog.clear();
        LifecycleDispatcher dispatcher = LifecycleDispatcher.getInstance();
        dispatcher.log("s1", "Login", "{\"role_id\":\"r9\"}");
        // PAY_AMOUNT 600 is in fen and appears as 6.0 in the expected line, matching
        // MoneyUtil.fen2yuan(600).
        dispatcher.log("s1", "PaySucced", "{\"PAY_ORDER_ID\":\"o1\",\"PAY_IAPID\":\"pearl\",\"PAY_AMOUNT\":600,"
                + "\"PAY_CURRENCY_TYPE\":\"CNY\",\"PAY_PAYMENT_TYPE\":\"web\"}");
        dispatcher.log("s1", "Logout", "{}");
        dispatcher.log("s1", "Catch", "{\"fish\":\"carp\"}");
        // Text that is not JSON still produces an onEvent line, with an empty map.
        dispatcher.log("s1", "Catch", "{not json");
        // Login, PaySucced and Logout map to lines of their own; every other category becomes
        // onEvent with its JSON fields.
        assertEquals(Arrays.asList("login r9", "paymentSuccess o1 pearl 6.0 CNY web", "logout",
                "onEvent Catch {fish=carp}", "onEvent Catch {}"), logs("DataEye"));
    }

    @Test
    public void hostActivityCallbacksReachDataEyeAndTheChannels() {
        Channel login = new Channel();
        Channel pay = new Channel();
        Channel fallback = new Channel();
        LoginChannelManager.getInstance().registerChannel("google", login);
        PayChannelManager.getInstance().registerChannel("qw", pay);
        // The name "channel" is the fallback, as payReachesTheNamedChannelElseTheDefault shows.
        PayChannelManager.getInstance().registerChannel("channel", fallback);
        LoginChannelManager.getInstance().login(new Sdk.Params().put("loginChannel", "google"));

        // Cleared after the login so only the lifecycle lines below are compared.
        ShadowLog.clear();
        // Pausing and resuming the host controller is expected to reach DataEye as onPause and
        // onResume.
        host.pause().resume();
        LifecycleDispatcher.getInstance().onExit();
        assertEquals(Arrays.asList("onPause", "onResume", "onKillProcessOrExit"), logs("DataEye"));
        // One result with code 7 is expected at the logged-in login channel and at both pay
        // channels, the fallback included.
        shadowOf(activity).callOnActivityResult(7, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("login", "result 7"), login.calls);
        assertEquals(Arrays.asList("result 7"), pay.calls);
        assertEquals(Arrays.asList("result 7"), fallback.calls);
    }

    @Test
    public void loginCallsReachTheNamedChannelAndAnUnknownNameReachesNone() {
        LoginChannelManager logins = LoginChannelManager.getInstance();
        Channel google = new Channel();
        Channel fallback = new Channel();
        logins.registerChannel("google", google);
        logins.registerChannel("channel", fallback);
        Sdk.Params named = new Sdk.Params().put("loginChannel", "google");
        // checkLogin is false until login reaches the named channel.
        assertFalse(logins.checkLogin(named));
        logins.login(named);
        assertTrue(logins.checkLogin(named));
        Sdk.LoginEvent event = new Sdk.LoginEvent();
        event.put("name", "bind");
        // The event carries no channel name and still reaches google, the channel logged in.
        logins.dispatchEvent(event);
        logins.logout();
        assertEquals(Arrays.asList("login", "event bind", "logout"), google.calls);

        // Without a loginChannel entry the login goes to the "channel" fallback.
        logins.login(new Sdk.Params());
        assertEquals(Arrays.asList("login"), fallback.calls);
        logins.login(new Sdk.Params().put("loginChannel", "unknown"));
        // After the unknown name this logout is expected to reach neither google nor the fallback,
        // as the two lists below show.
        logins.logout();
        assertFalse(logins.checkLogin(new Sdk.Params().put("loginChannel", "unknown")));
        assertEquals(Arrays.asList("login", "event bind", "logout"), google.calls);
        assertEquals(Arrays.asList("login"), fallback.calls);
    }

    @Test
    public void payReachesTheNamedChannelElseTheDefault() {
        Channel qw = new Channel();
        Channel fallback = new Channel();
        PayChannelManager.getInstance().registerChannel("qw", qw);
        PayChannelManager.getInstance().registerChannel("channel", fallback);
        PayChannelManager.getInstance().pay(activity, new Sdk.PayRequest().put("payChannel", "qw").put("amount", "600"));
        // "mol" is not registered, so the 300 request goes to the fallback.
        PayChannelManager.getInstance().pay(activity, new Sdk.PayRequest().put("payChannel", "mol").put("amount", "300"));
        assertEquals(Arrays.asList("pay 600"), qw.calls);
        assertEquals(Arrays.asList("pay 300"), fallback.calls);
    }

    /**
     * JUnit makes a new test instance per method, so this list starts empty in each test and
     * collects over several payPage calls within one.
     */
    private final List<String> outcomes = new ArrayList<>();

    private ActivityController<WebActivity> payPage() {
        // Each call replaces the shared listener with one that adds to outcomes.
        PayResultNotifier.setListener(new PayResultNotifier.PayResultListener() {
            public void onSuccess() {
                outcomes.add("success");
            }

            public void onFailure(String msg) {
                outcomes.add("failure");
            }

            public void onClosed() {
                outcomes.add("closed");
            }
        });
        // This page takes its address from the "data" extra, where the fishbase WebActivity uses
        // "url".
        Intent intent = new Intent(activity, WebActivity.class).putExtra("data", "https://pay.example.com/order/1");
        return Robolectric.buildActivity(WebActivity.class, intent).setup();
    }

    private static WebView webView(Activity page) {
        // The WebView is reached as the first child of the content frame, not by an id.
        return (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void payPageReportsEachOutcomeOnce() {
        ActivityController<WebActivity> page = payPage();
        WebView web = webView(page.get());
        assertEquals("https://pay.example.com/order/1", shadowOf(web).getLastLoadedUrl());
        // The success address lets the WebView go on loading but finishes the page.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://pay.example.com/success?o=1"));
        assertTrue(page.get().isFinishing());
        // Destroying a page that already reported success is expected to add nothing more.
        page.destroy();

        page = payPage();
        web = webView(page.get());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://pay.example.com/fail?o=1");
        page.destroy();

        // A page destroyed with no outcome reports closed.
        payPage().destroy();
        assertEquals(Arrays.asList("success", "failure", "closed"), outcomes);
    }

    @Test
    public void payPageHandsNonHttpLinksToOtherApps() {
        WebActivity page = payPage().get();
        WebView web = webView(page);
        // A scheme other than http is taken over and handed to another app as ACTION_VIEW, with no
        // outcome.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startapp"));
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("alipays://platformapi/startapp"), view.getData());
        assertTrue(outcomes.isEmpty());
    }
}
