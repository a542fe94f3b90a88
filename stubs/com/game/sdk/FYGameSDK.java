/*
 * Stand-in for the FY channel SDK (sign-in and billing), which is not rebuilt. Login signs in
 * this device's guest account; pay answers unpaid unless a test's own call to setPaid says
 * otherwise. logout() stands for the user's logout in the SDK's own screens.
 */
package com.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnPaymentListener;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class FYGameSDK {

    private static final FYGameSDK INSTANCE = new FYGameSDK();

    private Runnable logoutTask;
    private Runnable exitTask;
    private boolean logoutOpen;
    private boolean floatButtonShown;
    private boolean paid;

    protected FYGameSDK() {
    }

    public static FYGameSDK defaultSDK() {
        return INSTANCE;
    }

    public void initSDK(Activity activity, OnSDKInitListener listener, Runnable logoutTask,
                        Runnable exitTask) {
        this.logoutTask = logoutTask;
        this.exitTask = exitTask;
        listener.initSuccess();
    }

    /** Lets the user log out in the SDK. */
    public void openLogout() {
        logoutOpen = true;
    }

    /** The user logs out in the SDK: the game's logout task runs once logout is open. */
    public void logout() {
        if (logoutOpen) {
            logoutTask.run();
        }
    }

    /** Signs in this device's guest account, made on first use. */
    public void login(Activity activity, boolean flag, OnLoginListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("fygamesdk", Context.MODE_PRIVATE);
        String userId = prefs.getString("guest", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("guest", userId).apply();
        }
        LogincallBack login = new LogincallBack();
        login.userId = userId;
        login.username = "guest_" + userId;
        login.logintime = System.currentTimeMillis() / 1000;
        login.sign = md5(userId + login.logintime);
        listener.loginSuccess(login);
    }

    public void createFloatButton() {
        floatButtonShown = true;
    }

    public void removeFloatButton() {
        floatButtonShown = false;
    }

    public boolean isFloatButtonShown() {
        return floatButtonShown;
    }

    public void exitSDK() {
        exitTask.run();
    }

    public void pay(Context context, String roleId, String money, String serverId,
                    String productName, String productDesc, String orderId,
                    OnPaymentListener listener) {
        if (paid) {
            listener.paymentSuccess(new PaymentCallbackInfo());
        } else {
            listener.paymentError(new PaymentErrorMsg("unpaid: " + orderId + " " + money));
        }
    }

    /** For tests only: whether the user pays. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
