/*
 * Stand-in for the soldador analytics SDK's agent (CjGaAgent). There is no analytics server: each
 * event is written to logcat under the tag "CjGaAgent", with its name and values, while console
 * logging is on.
 */
package com.soldador.gaclient;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class CjGaAgent {

    private static final String TAG = "CjGaAgent";
    private static boolean consoleLog = true;
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        log("init", appContext.getPackageName());
    }

    public static void onActive() {
        log("onActive");
    }

    public static void enableLog(boolean enableConsoleLog, boolean enableFileLog) {
        consoleLog = enableConsoleLog;
    }

    public static void onFinishLoaded(long duration) {
        log("onFinishLoaded", duration);
    }

    public static void onEnterRegisterPage() {
        log("onEnterRegisterPage");
    }

    public static void onEnterLoginPage() {
        log("onEnterLoginPage");
    }

    public static void onLoginSuccess(String userId) {
        log("onLoginSuccess", userId);
    }

    public static void setLevel(int level) {
        log("setLevel", level);
    }

    public static void setGender(int gender) {
        log("setGender", gender);
    }

    public static void setAge(int age) {
        log("setAge", age);
    }

    public static void setGameServer(String gameServer) {
        log("setGameServer", gameServer);
    }

    public static void setUName(String uName) {
        log("setUName", uName);
    }

    public static void onSaved(String uName, int level, int gender, int age, String gameServer) {
        log("onSaved", uName, level, gender, age, gameServer);
    }

    public static void onBeginPlay() {
        log("onBeginPlay");
    }

    public static void onEndPlay() {
        log("onEndPlay");
    }

    public static void onSwitchUser() {
        log("onSwitchUser");
    }

    public static void onEnterBackground() {
        log("onEnterBackground");
    }

    public static void onSelectRole(String roleName) {
        log("onSelectRole", roleName);
    }

    public static void onEnterChargePage(String sourceFrom) {
        log("onEnterChargePage", sourceFrom);
    }

    public static void onChargeCallBack(String orderId, String iapId, int currencyAmount,
                                        String currencyType, float vcAmount, String paymentType,
                                        int state) {
        log("onChargeCallBack", orderId, iapId, currencyAmount, currencyType, vcAmount,
                paymentType, state);
    }

    public static void onPurchase(String item, int itemNumber, double totalPrice) {
        log("onPurchase", item, itemNumber, totalPrice);
    }

    public static void onUse(String item, int itemNumber, double totalPrice) {
        log("onUse", item, itemNumber, totalPrice);
    }

    public static void onMissionCallBack(String missionId, int state) {
        log("onMissionCallBack", missionId, state);
    }

    private static void log(String event, Object... values) {
        if (consoleLog) {
            Log.i(TAG, event + " " + Arrays.toString(values));
        }
    }
}
