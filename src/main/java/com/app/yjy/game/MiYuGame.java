package com.app.yjy.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.app.miyu.game.LogUtil;
import com.game.sdk.FYGameSDK;
import com.game.sdk.OnSDKInitListener;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnPaymentListener;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.miyu.game.lib.callback.MiYuGameCallback;
import com.miyu.game.lib.callback.MiYuGameExitCallback;
import com.miyu.game.lib.callback.MiYuGameLogoutListener;
import com.miyu.game.lib.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Thin wrapper over FYGameSDK and Util. SELECTSERVER to EXITGAME are the action codes passed as
 * `action` to submitData.
 */
public class MiYuGame {
	/**
	 * 选择服务器
	 */
	public static final int SELECTSERVER = 1;
	/**
	 * 创建角色
	 */
	public static final int CREATEROLE = 2;
	/**
	 * 进入游戏
	 */
	public static final int ENTERGAME = 3;
	/**
	 * 角色等级改变
	 */
	public static final int LEVELCHANGE = 4;
	/**
	 * 退出游戏
	 */
	public static final int EXITGAME = 5;

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public static void init(Context context) {
		
	}

	/**
	 * 闪屏
	 * 
	 * @param context
	 * @param isPortrait
	 */
	public static void splash(Context context, boolean isPortrait) {
		
	}

	/**
	 * Assigned only inside onCreate's UI-thread task. Every other method that uses it needs that
	 * task to have finished.
	 */
	static FYGameSDK fyGameSdk;
	/**
	 * 登录
	 * 
	 * @param context
	 * @param callback
	 */
	public static void login(final Context context, final MiYuGameCallback callback) {
		fyGameSdk.login((Activity) context, true, new OnLoginListener() {
            @SuppressWarnings("unused")
			@Override
            public void loginSuccess(LogincallBack loginCallBack) {
            	String userName = loginCallBack.username;
    			long loginTime = loginCallBack.logintime;
    			String sign = loginCallBack.sign;
    			String uId = loginCallBack.userId;
    			// The floating button is created only after the SDK reports a successful login,
    			// before server-side verification.
    			fyGameSdk.createFloatButton();
    			boolean isBindPhone = loginCallBack.isBindPhone;
            	Log.e("login-sdkinfo","UserName:"+userName +"/LoginTime:"+loginTime+"/Uid:"+uId);
                // The SDK login is checked again through Util.checkLogin, with the login time
                // turned into a string. The caller hears the outcome of that check, not of the SDK
                // login.
                Util.checkLogin(context, uId, loginTime+"", userName, sign, new MiYuGameCallback() {
					
					@Override
					public void onMiYuGameSucess(String json) {
						Log.e("login-Success",json);
						callback.onMiYuGameSucess(json);
					}
					
					@Override
					public void onMiYuGameFailure() {
						callback.onMiYuGameFailure();
					}
					
					@Override
					public void onMiYuGameCancel() {
						callback.onMiYuGameCancel();
					}
				});
            }

            public void loginError(LoginErrorMsg loginErrorMsg) {
            	
            	Log.e("login-error",loginErrorMsg.msg);
            	callback.onMiYuGameFailure();
            }
        });
	}
	
	/**
	 * 切换帐号
	 * 
	 * @param context
	 * @param callback
	 */
	public static void changeAccount(final Context context, final MiYuGameCallback callback) {
		// Same flow as login, so switching accounts also recreates the floating button and repeats
		// the verification.
		fyGameSdk.login((Activity) context, true, new OnLoginListener() {
            @SuppressWarnings("unused")
			@Override
            public void loginSuccess(LogincallBack loginCallBack) {
            	String userName = loginCallBack.username;
    			long loginTime = loginCallBack.logintime;
    			String sign = loginCallBack.sign;
    			String uId = loginCallBack.userId;
    			fyGameSdk.createFloatButton();
    			boolean isBindPhone = loginCallBack.isBindPhone;
            	Log.e("login-sdkinfo","UserName:"+userName +"/LoginTime:"+loginTime+"/Uid:"+uId);
                Util.checkLogin(context, uId, loginTime+"", userName, sign, new MiYuGameCallback() {
					
					@Override
					public void onMiYuGameSucess(String json) {
						Log.e("login-Success",json);
						callback.onMiYuGameSucess(json);
					}
					
					@Override
					public void onMiYuGameFailure() {
						callback.onMiYuGameFailure();
					}
					
					@Override
					public void onMiYuGameCancel() {
						callback.onMiYuGameCancel();
					}
				});
            }

            public void loginError(LoginErrorMsg loginErrorMsg) {
            	
            	Log.e("login-error",loginErrorMsg.msg);
            	callback.onMiYuGameFailure();
            }
        });
	}
	
	/**
	 * 支付
	 *
	 * @param context
	 * @param uid
	 * @param orderId
	 * @param amount
	 *            支付金额,单位分
	 * @param productId
	 * @param productDesc
	 *            道具描述
	 * @param productName
	 *            道具名称
	 * @param yuanbao
	 * @param vip
	 * @param level
	 * @param partyName
	 * @param roleId
	 *            角色Id
	 * @param roleName
	 *            角色名称
	 * @param serverId
	 *            服务器id
	 * @param serverName
	 *            服务器名称
	 * @param content
	 * @param balance
	 * @param gameName
	 * @param callback
	 */
	public static void pay(final Context context, String uid, String orderId, final int amount,
						   String productId, final String productDesc, final String productName, String yuanbao,
						   String vip, int level, String partyName, final String roleId, String roleName,
						   final String serverId, String serverName, String content, String balance,
						   String gameName, final MiYuGameCallback callback) {
		// Two steps: Util.getPayInfo registers the order first, and the SDK payment starts only if
		// that reply has "result" equal to 1.
		Util.getPayInfo(context, uid, orderId, amount, productId, productDesc, productName, yuanbao,
				vip, level, partyName, roleId, roleName, serverId, serverName, content, balance,
				new MiYuGameCallback() {
					
					@Override
					public void onMiYuGameSucess(String json) {
						try {
							JSONObject object = new JSONObject(json);
							int result = object.optInt("result");
							if (1 == result) {
								String callback_url = object.optString("callback");
								// This local shadows the orderId parameter, so the SDK receives
								// the order id returned by the server.
								String orderId = object.optString("orderid");
								// amount is in fen and the SDK gets whole yuan through integer
								// division, e.g. 650 gives 6 and 99 gives 0.
								int money = amount/100;
								fyGameSdk.pay(context, roleId, money+"", serverId, productName, productDesc, orderId, new OnPaymentListener() {
								        public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
								        	callback.onMiYuGameSucess("支付完成");
								        }

								        public void paymentError(PaymentErrorMsg paymentErrorMsg) {
								        	callback.onMiYuGameFailure();
								            Log.e("pay-error", paymentErrorMsg.msg);
								        }
								    });
							}else {
								callback.onMiYuGameFailure();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							callback.onMiYuGameFailure();
						}
					}
					
					@Override
					public void onMiYuGameFailure() {
						callback.onMiYuGameFailure();
					}
					
					@Override
					public void onMiYuGameCancel() {
						callback.onMiYuGameCancel();
					}
				});
	}

	static MiYuGameExitCallback exitCallback;
	
	/**
	 * 退出游戏
	 * 
	 * @param context
	 * @param callback
	 */
	public static void exitGame(Context context, MiYuGameExitCallback callback) {
		// Stored here because the exit task registered in onCreate calls exitCallback.exitGame()
		// when the SDK finishes exiting.
		exitCallback = callback;
		fyGameSdk.exitSDK();
	}

	
	/**
	 * 选择服务器
	 *
	 * @param uid
	 * @param serviceid
	 *            服务器id
	 * @param serviceName
	 *            服务器名称
	 * @param gameName
	 * @param ext
	 * @param action
	 */
	public static void selectServer(Context context, String uid, String serviceid, String serviceName, String gameName,
									String ext, int action) {
		LogUtil.showLog("母包 selectServer");
		// Role-specific fields are sent as the literal string "NULL" and both times as 0, since no
		// role exists yet at server selection.
		submitData(context, uid, serviceid, serviceName, "NULL", "NULL", "NULL", "NULL",
				"NULL", "NULL", "NULL", "NULL", ext, action, 0L, 0L);
	}
	
	/**
	 * 创建角色
	 *
	 * @param uid
	 * @param serviceid
	 *            服务器id
	 * @param serviceName
	 *            服务器名称
	 * @param roleId
	 *            角色Id
	 * @param roleName
	 *            角色名称
	 * @param level
	 *            角色等级
	 * @param partyName
	 *            所属帮派
	 * @param roleCTime
	 * @param rolechangeTime
	 */
	public static void createRole(Context context, String uid, String serviceid, String serviceName, String roleId,
			String roleName, String level, String partyName, String gameName, String roleType,
			 String vip, String gamemoney, String ext, int action, long roleCTime,
			long rolechangeTime) {
		LogUtil.showLog("母包 exitGame");
		submitData(context, uid, serviceid, serviceName, roleId, roleName, level, partyName,
				gameName, roleType, vip, gamemoney, ext, action, roleCTime, rolechangeTime);
		
	}
	
	/**
	 * 进入游戏
	 *
	 * @param uid
	 * @param serviceid
	 *            服务器id
	 * @param serviceName
	 *            服务器名称
	 * @param roleId
	 *            角色Id
	 * @param roleName
	 *            角色名称
	 * @param level
	 *            角色等级
	 * @param partyName
	 *            所属帮派
	 * @param roleCTime
	 * @param rolechangeTime
	 */
	public static void enterGame(Context context, String uid, String serviceid, String serviceName, String roleId,
			String roleName, String level, String partyName, String gameName, String roleType,
			 String vip, String gamemoney, String ext, int action, long roleCTime,
			long rolechangeTime) {
		LogUtil.showLog("母包 exitGame");
		submitData(context, uid, serviceid, serviceName, roleId, roleName, level, partyName,
				gameName, roleType, vip, gamemoney, ext, action, roleCTime, rolechangeTime);
	}
	
	
	/**
	 * 角色升级
	 *
	 * @param uid
	 * @param serviceid
	 *            服务器id
	 * @param serviceName
	 *            服务器名称
	 * @param roleId
	 *            角色Id
	 * @param roleName
	 *            角色名称
	 * @param level
	 *            角色等级
	 * @param partyName
	 *            所属帮派
	 * @param roleCTime
	 * @param rolechangeTime
	 */
	public static void levelChange(Context context, String uid, String serviceid, String serviceName, String roleId,
			String roleName, String level, String partyName, String gameName, String roleType,
			 String vip, String gamemoney, String ext, int action, long roleCTime,
			long rolechangeTime) {
		LogUtil.showLog("母包 exitGame");
		submitData(context, uid, serviceid, serviceName, roleId, roleName, level, partyName,
				gameName, roleType, vip, gamemoney, ext, action, roleCTime, rolechangeTime);
	}


	/**
	 * 退出游戏
	 *
	 * @param uid
	 * @param serviceid
	 *            服务器id
	 * @param serviceName
	 *            服务器名称
	 * @param roleId
	 *            角色Id
	 * @param roleName
	 *            角色名称
	 * @param level
	 *            角色等级
	 * @param partyName
	 *            所属帮派
	 */
	public static void exitGame(Context context, String uid, String serviceid, String serviceName, String roleId,
			String roleName, String level, String partyName, String gameName, String roleType,
			 String vip, String gamemoney, String ext, int action, long roleCTime,
			long rolechangeTime) {
		LogUtil.showLog("母包 exitGame");
		submitData(context, uid, serviceid, serviceName, roleId, roleName, level, partyName,
				gameName, roleType, vip, gamemoney, ext, action, roleCTime, rolechangeTime);
		
	}

	/**
	 * 提交用户数据
	 * 
	 * @param context
	 * @param uid
	 * @param serviceid
	 * @param serviceName
	 * @param roleId
	 * @param roleName
	 * @param level
	 * @param partyName
	 * @param gameName
	 * @param roleType
	 * @param vip
	 * @param gamemoney
	 * @param ext
	 * @param action
	 * @param roleCTime
	 * @param rolechangeTime
	 */
	private static void submitData(Context context, String uid, String serviceid, String serviceName,
			String roleId, String roleName, String level, String partyName, String gameName, String roleType,
			 String vip, String gamemoney, String ext, int action, long roleCTime,
			long rolechangeTime) {
		// Util.repUserInfo takes a different order: vip follows partyName and action comes last.
		// gameName, roleType and gamemoney are not passed on.
		Util.repUserInfo(context, uid, serviceid, serviceName, roleId, roleName, level, partyName, vip, ext, roleCTime, rolechangeTime, action);
	}

	/**
	 * 暂停
	 * 
	 * @param context
	 */
	public static void onPause(Context context) {
		
	}

	/**
	 * 恢复
	 * 
	 * @param context
	 */
	public static void onResume(Context context) {
		// Paired with onStop. The button is shown on every resume and removed on every stop. Both
		// need fyGameSdk to be set.
		fyGameSdk.createFloatButton();
	}

	/**
	 * 开始
	 * 
	 * @param context
	 */
	public static void onStart(Context context) {
		
	}

	/**
	 * 停止
	 * 
	 * @param context
	 */
	public static void onStop(Context context) {
		fyGameSdk.removeFloatButton();
	}

	public static void onNewIntent(Intent newIntent, Context context) {}

	/**
	 * 重新开始
	 * 
	 * @param context
	 */
	public static void onRestart(Context context) {
		
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 * @param listener
	 */
	public static void onCreate(final Context context, final MiYuGameLogoutListener listener) {
		// Util is set up on the calling thread, while the SDK itself is created and set up on the
		// UI thread.
		Util.init(context);
		((Activity)context).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				fyGameSdk = FYGameSDK.defaultSDK();
				fyGameSdk.initSDK((Activity) context, new OnSDKInitListener() {
		            public void initFailure(){
		        		Toast.makeText(context, "初始化失败",  Toast.LENGTH_LONG).show();
		            }
		            public void initSuccess(){
		            	Toast.makeText(context,  "初始化成功", Toast.LENGTH_LONG).show();
		            }
		        }, new Runnable() {
					public void run() {
						listener.onLogoutSuccess();
					}
				}, new Runnable() {
					public void run() {
						exitCallback.exitGame();
					}
				});
				// Called after initSDK on the same UI-thread pass, so the SDK instance already
				// exists.
				fyGameSdk.openLogout();
			}
		});
	}

	/**
	 * Activity结果回调
	 *
	 * @param context
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
		
	}

	/**
	 * 写在Activity中
	 * 
	 * @param context
	 */
	public static void onBackPressed(Context context) {
		
	}

	/**
	 * 销毁
	 * 
	 * @param context
	 */
	public static void onDestroy(Context context) {
		
	}
	
	
}
