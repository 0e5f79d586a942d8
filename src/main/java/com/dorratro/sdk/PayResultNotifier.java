/*
 * One static listener slot: setListener replaces whatever was there, and each notify method logs
 * its outcome before forwarding it.
 */
package com.dorratro.sdk;

/**
 * Hands a payment's outcome to the listener the game sets; with none set it is only logged.
 */
public class PayResultNotifier {

    public interface PayResultListener {
        void onSuccess();

        void onFailure(String msg);

        void onClosed();
    }

    /**
     * Static, so it stays set after the screen that set it is gone; setListener(null) stops all
     * forwarding.
     */
    private static PayResultListener listener;

    public static void setListener(PayResultListener payResultListener) {
        listener = payResultListener;
    }

    public static void notifySuccess() {
        Logger.debug("支付成功");
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public static void notifyFailure(String msg) {
        Logger.debug("支付失败", msg);
        if (listener != null) {
            listener.onFailure(msg);
        }
    }

    public static void notifyClosed() {
        Logger.debug("支付关闭");
        if (listener != null) {
            listener.onClosed();
        }
    }
}
