/*
 * Wraps the MiYuGame SDK for login, account switching, payment, exit and role reporting, and
 * reports results back through Sanguo.commonPostEvent. getInstance creates the single manager and
 * runs init, which registers the logout listener and shows the splash. login and doChange store
 * the user id returned by the SDK in the static m_gameuid. pay and the role reports pass that id
 * to the SDK later, so a successful login has to come first for those calls to carry a user id.
 * The pay callbacks read the static m_orderID when they fire, so they report the order from the
 * latest pay call.
 */
package cn.torsatra.shenshou.google;

import android.content.Intent;
import android.util.Log;

import com.app.yjy.game.MiYuGame;
import com.miyu.game.lib.callback.MiYuGameCallback;
import com.miyu.game.lib.callback.MiYuGameExitCallback;
import com.miyu.game.lib.callback.MiYuGameLogoutListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKManager {
   private static SDKManager instance = null;
    /**
     * User id from the last successful login or account switch; null until one succeeds.
     */
    static String m_gameuid;
    static int _fbCallback;
    static int _errorCallBack;
    static String m_orderID;
    static String  m_coGoodsId;
    public static SDKManager getInstance() {
        if(instance == null){
            instance = new SDKManager();
            instance.init();
        }
        return instance;
    }
    
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data){
        MiYuGame.onActivityResult(Sanguo.actInstance, requestCode,resultCode, data);
        // Always returns true, whatever the SDK does with the result.
        return true;
    }
    
    private void init(){
    	MiYuGame.onCreate(Sanguo.actInstance, new MiYuGameLogoutListener() {
			@Override
			public void onLogoutSuccess() {
				Log.e("dylog", "======loginOut");
				// Posts loginOut with an empty payload each time the SDK reports a logout.
				Sanguo.commonPostEvent("loginOut", "");
			}
		});
    	MiYuGame.splash(Sanguo.actInstance, false);
    }
    
    /**
     * 登录账号，成功后把 sessionid 和 userid 通知游戏。
     */
    public static void login() {
    	
    	MiYuGame.login(Sanguo.actInstance, new MiYuGameCallback() {

			@Override
			public void onMiYuGameSucess(String msg) {
				try {
					JSONObject obj = new JSONObject(msg);
					// optInt yields 0 when "result" is missing, so only an explicit 1 posts an
					// event and any other value posts nothing.
					int result =obj.optInt("result");
					if(1==result){
						String id =obj.optString("userid");
						String token =obj.optString("sessionid");
						m_gameuid=id;
						String fengefu=",";
						// The payload is sessionid,userid; for example, token abc and id 42 give
						// abc,42. optString gives empty strings for missing keys.
						String res = token+fengefu+id;
						Sanguo.commonPostEvent("loginSuccess", res);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onMiYuGameFailure() {
				// Failure and cancel both post loginErro with an empty payload.
				Sanguo.commonPostEvent("loginErro", "");
			}

			@Override
			public void onMiYuGameCancel() {
				Sanguo.commonPostEvent("loginErro", "");
			}
		});
    }
    
    // 切换账号
    public void doChange(){
    	MiYuGame.changeAccount(Sanguo.actInstance, new MiYuGameCallback() {

			@Override
			public void onMiYuGameSucess(String msg) {
				try {
					JSONObject obj = new JSONObject(msg);
					int result =obj.optInt("result");
					// Same success handling as login, so an account switch reaches the game as a
					// new loginSuccess.
					if(1==result){
						String id =obj.optString("userid");
						String token =obj.optString("sessionid");
						m_gameuid=id;
						String fengefu=",";
						String res = token+fengefu+id;
						Sanguo.commonPostEvent("loginSuccess", res);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Unlike login, a failed or cancelled switch posts no event.
			@Override
			public void onMiYuGameFailure() {
				// 登陆失败
			}

			@Override
			public void onMiYuGameCancel() {
				// 登陆取消
			}

		});
    }
    
    // 调用 SDK 支付
    public void pay( String coGoodsId,String productid,String orderID,
            String money,String productName,String url,String userid,String rolename,String serverid,String servername) {
    	m_coGoodsId=coGoodsId;
    	m_orderID=orderID;
        // The userid argument is sent to the SDK as the role id.
        String roleid=userid;
        String yushu="";
        String gameName="末日战争";
        // money must be a decimal integer string. "6" becomes 6, while "6.00" throws
        // NumberFormatException out of pay before the SDK is called.
        int intmoney=Integer.parseInt(money);
        // m_orderID fills several argument positions, and m_gameuid is whatever the last login or
        // switch stored.
        MiYuGame.pay(Sanguo.actInstance, m_gameuid, m_orderID, intmoney, m_orderID, productName,productName, "元宝", null, 1,
				null, roleid, rolename, serverid, servername, m_orderID, yushu, gameName, new MiYuGameCallback() {

					@Override
					// 充值成功
					public void onMiYuGameSucess(String msg) {
						String fengefu = "||__||";
						// The payload is success||__||<orderId>||__||<SDK message>, using the same
						// separator as GoogleManager.
						String callluaStr = "success" + fengefu + m_orderID + fengefu
								+ msg;
						Sanguo.commonPostEvent("PAYSUCCEED", callluaStr);
					}

					@Override
					// 充值失败
					public void onMiYuGameFailure() {
						// Failure and cancel both post PAYFAIL with the order id as payload.
						Sanguo.commonPostEvent("PAYFAIL", m_orderID);
					}

					@Override
					// 充值取消
					public void onMiYuGameCancel() {
						Sanguo.commonPostEvent("PAYFAIL", m_orderID);
					}
				});

    
    }
    
    
    /**
     * 退出游戏，退出回调中关闭 Activity。
     */
    protected void loginOut() {
		Log.e("dylog", "======登出");
    	MiYuGame.exitGame(Sanguo.actInstance, new MiYuGameExitCallback() {
			@Override
			public void exitGame() {
				// The activity finishes only when the SDK invokes this exit callback.
				Sanguo.actInstance.finish();
			}
		});
    }
    
    
    
    /**
     * 创角上报。
     */
    public void createRole(String serviceid, String serviceName, String roleId, String roleName, String level) {
    	Log.e("dylog", "======创角");
    	// Sends MiYuGame.CREATEROLE, with empty strings and zero times in the remaining fields.
    	MiYuGame.createRole(Sanguo.actInstance, m_gameuid, serviceid, serviceName, roleId, roleName, level, "", "", "", "", "", "", MiYuGame.CREATEROLE, 0L, 0L);
    }
    
    
    
    /**
     * 进入游戏上报。
     */
    public void enterGame(String serviceid, String serviceName, String roleId, String roleName) {
    	 Log.e("dylog", "======进入");
    	 MiYuGame.enterGame(Sanguo.actInstance, m_gameuid, serviceid, serviceName, roleId, roleName, "", "",
                "末日战争-魂斗罗", "", "", "", "", MiYuGame.ENTERGAME, 0L, 0L);
    }

    
    /**
     * 等级变化上报。
     */
    public void levelChange(String serviceid, String serviceName, String roleId, String roleName, String level,String rolechangeTime) {
    	Log.e("dylog", "======等级");
    	// rolechangeTime must be a decimal long string, otherwise NumberFormatException leaves
    	// levelChange before anything is reported; the parsed value goes into the last argument.
    	long time =Long.parseLong(rolechangeTime);
        MiYuGame.levelChange(Sanguo.actInstance, m_gameuid, serviceid, serviceName, roleId, roleName, level, "", "末日战争-魂斗罗", "", "", "", "", MiYuGame.LEVELCHANGE, 0L, time);
    }

    
    /**
     * 退出游戏上报。
     */
    public void exitGame(String serviceid, String serviceName, String roleId, String roleName, String level) {
    	Log.e("dylog", "======退出");
        // Uses the reporting overload of MiYuGame.exitGame, unlike loginOut, which uses the
        // callback form that closes the activity.
        MiYuGame.exitGame(Sanguo.actInstance, m_gameuid, serviceid, serviceName, roleId, roleName, level, "", "末日战争-魂斗罗", "", "", "", "", MiYuGame.EXITGAME, 0L, 0L);
    }
    
}
