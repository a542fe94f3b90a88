/*
 * Stand-in for the MiYu SDK library's calls to its server (Util). There is no server here: the
 * answers are made on this device, in the JSON form that the server gives, and reports are
 * written to logcat under the tag "MiYuUtil".
 */
package com.miyu.game.lib.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.miyu.game.lib.callback.MiYuGameCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Util {

    private static final String TAG = "MiYuUtil";
    static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Checks a channel login: result 1 with a new session id when it has a user id and a sign. */
    public static void checkLogin(Context context, String uid, String loginTime, String userName,
                                  String sign, MiYuGameCallback callback) {
        boolean valid = !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(sign);
        callback.onMiYuGameSucess(answer(valid, "userid", uid, "sessionid", newId()));
    }

    /** Registers an order: result 1 with an order id of its own when the amount is above 0. */
    public static void getPayInfo(Context context, String uid, String orderId, int amount,
                                  String productId, String productDesc, String productName,
                                  String yuanbao, String vip, int level, String partyName,
                                  String roleId, String roleName, String serverId,
                                  String serverName, String content, String balance,
                                  MiYuGameCallback callback) {
        callback.onMiYuGameSucess(answer(amount > 0, "orderid", newId(), "callback", ""));
    }

    public static void repUserInfo(Context context, String uid, String serviceid,
                                   String serviceName, String roleId, String roleName,
                                   String level, String partyName, String vip, String ext,
                                   long roleCTime, long rolechangeTime, int action) {
        Log.i(TAG, "repUserInfo action=" + action + " uid=" + uid + " server=" + serviceid + " "
                + serviceName + " role=" + roleId + " " + roleName + " level=" + level
                + " party=" + partyName + " vip=" + vip + " ext=" + ext
                + " times=" + roleCTime + "," + rolechangeTime);
    }

    private static String answer(boolean ok, String key1, String value1, String key2,
                                 String value2) {
        try {
            JSONObject json = new JSONObject().put("result", ok ? 1 : 0);
            return ok ? json.put(key1, value1).put(key2, value2).toString() : json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
