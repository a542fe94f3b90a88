/*
 * Hosts the Cocos2d-x game and gives native and Lua code static entry points for a web overlay,
 * SDK actions and callbacks into Lua. onCreate stores the instance in actInstance and adds a
 * full-screen LinearLayout. displayWebView, updateURL and removeWebView depend on that layout and
 * instance, run on the UI thread and share the single _webView field. Lifecycle callbacks go to
 * MiYuGame, and the static client methods switch to the UI thread before calling SDKManager.
 * Events go back to Lua through commonPostEvent, which runs on the GL thread and uses the handle
 * stored by setCallBackFun.
 */
package cn.torsatra.shenshou.google;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.app.yjy.game.MiYuGame;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.utils.PSNative;

public class Sanguo extends Cocos2dxActivity
{
	/**
	 * Set in onCreate. Every static bridge method calls through it, so calling one before onCreate
	 * throws a NullPointerException.
	 */
	public static Activity actInstance = null;
	   
    private LinearLayout _webLayout;
    /**
     * Non-null only between displayWebView and removeWebView; onKeyDown checks it to tell whether
     * a web page is showing.
     */
    private WebView _webView;
	
    public static Object getJavaActivity()
    {
        return actInstance;
    }
    
    static {
        // Loads the native library named game when the class is first initialised, before any
        // activity method runs, so native calls can resolve.
        System.loadLibrary("game");
    }
    
    /**
     * While a WebView exists, Back returns false without calling super.onKeyDown, so the press
     * does not reach the default key handling.
     */
    public boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && _webView != null) {
            return false;
        }
        else
            return super.onKeyDown(keyCode, event);
    }
    
    public void displayWebView(final int x, final int y, final int width, final int height)
    {
        // Each call builds a new WebView and adds it to _webLayout. A second call without
        // removeWebView leaves the earlier view in the layout, and only the newest one is kept in
        // _webView.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _webView = new WebView(actInstance);
                _webLayout.addView(_webView);
                // addView gave the view LinearLayout params because the parent is a LinearLayout.
                // The margins are in pixels: x=100 and y=50 place the view 100 px right of and 50
                // px below the layout's top-left corner.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) _webView.getLayoutParams();
                linearParams.leftMargin = x;
                linearParams.topMargin = y;
                linearParams.width = width;
                linearParams.height = height;
                _webView.setLayoutParams(linearParams);
                _webView.setBackgroundColor(Color.TRANSPARENT);
                _webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                _webView.getSettings().setAppCacheEnabled(false);
                _webView.getSettings().setJavaScriptEnabled(true);
                CookieManager.getInstance().setAcceptCookie(true);
                // Returning false keeps link navigation inside this WebView instead of passing the
                // URL to another app.
                _webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return false;
                    }
                });
            }
        });
    }

    /**
     * Needs an earlier displayWebView, because the runnable calls _webView without a null check.
     */
    public void updateURL(final String url)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _webView.loadUrl(url);
            }
        });
    }
    
    public void removeWebView()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check makes a repeated call do nothing. Setting the field to null lets
                // onKeyDown pass Back to the default handling again.
                if (_webView != null) {
                    _webLayout.removeView(_webView);
                    _webView.destroy();
                    _webView = null;
                }
            }
        });
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actInstance = this;
        _webLayout = new LinearLayout(this);
        // Must come after super.onCreate, because addContentView adds this layout on top of the
        // content the Cocos2d-x activity has already set.
        actInstance.addContentView(_webLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PSNative.init(this);
        initGame();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    
    @Override
    protected void onStart() {
        MiYuGame.onStart(this);
        super.onStart();
    }

    @Override    
    protected void onResume() {
        MiYuGame.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MiYuGame.onPause(this);
        super.onPause();
    }
    
    @Override 
    protected void onStop() {
     MiYuGame.onStop(this);
     super.onStop();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
     MiYuGame.onNewIntent(intent,this);
     super.onNewIntent(intent);
    }
    

    @Override 
    protected void onRestart() {
     MiYuGame.onRestart(this);
     super.onRestart();
    }

    @SuppressLint("NewApi")
	@Override
    public void onBackPressed() {
    	// super.onBackPressed runs first, so the activity may already be finishing when the
    	// MiYuGame hook runs.
    	super.onBackPressed();
    	MiYuGame.onBackPressed(this);
    }
    
    @Override 
    protected void onDestroy() {
     MiYuGame.onDestroy(this);
     super.onDestroy();
    }
        
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Sanguo should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        
        return glSurfaceView;
    }

    /**
     * Lua function handle stored by setCallBackFun. While it is -1, commonPostEvent drops every
     * event.
     */
    static  int luaFuncHandle = -1;

    static void setCallBackFun(int luaFunc){
        luaFuncHandle = luaFunc;
    }

    static void commonPostEvent(String key,String content){
        if(-1 != luaFuncHandle ){
            // Joins key and content with a comma, so key "login" and content "ok" become
            // "login,ok". remove is false, so the handle stays registered for later events.
            callLuaFunctionWithString(luaFuncHandle,key+","+content,false);
        }
    }

    static void callLuaFunctionWithString(final int callback,final String param,final Boolean remove){
        // Queued to run on the GL render thread. When remove is true, the Lua function reference
        // is released after this one call.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback,param);
                if(remove){
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
                }
            }
        });
    }

    static  void initGame(){
        // Calling both getInstance methods here creates the managers at startup, before any client
        // method calls SDKManager.
        GoogleManager.getInstance();
        SDKManager.getInstance();
       
        
        Log.e("dylog","===========init");
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to SDKManager after the default handling.
        SDKManager.onActivityResult(requestCode,resultCode,data);
    }
    public static void doClientChange() {
		actInstance.runOnUiThread(new Runnable()
		{
			public void run()
			{
				SDKManager.getInstance().doChange();
			}
		});
	}
    
    public static void onClientLogin() {
    	actInstance.runOnUiThread(new Runnable()
		{
			public void run()
			{
				SDKManager.login();
			}
		});
    }   

    /**
     * This method and purchaseEvent accept their arguments and do nothing with them.
     */
    public static void logupgradeEvent(String fb_level){
    }

    public static void purchaseEvent(String money,String orderId){
    }

    
    public static void onClientPay(final String coGoodsId,
			final String productid, final String orderID, final String money,String sdkUUID,
			final String userid, final String name, final String rolename,
			final String serverid, final String servername) {
    	actInstance.runOnUiThread(new Runnable()
		{
			public void run()
			{
				// sdkUUID is not forwarded. An empty string fills the sixth argument, url.
				SDKManager.getInstance().pay(coGoodsId,productid,orderID,money,name,"",
						userid, rolename, serverid, servername);
			}
		});
	}
    public static void sdkQuit(){
    	actInstance.runOnUiThread(new Runnable()
		{
			public void run()
			{
				SDKManager.getInstance().loginOut();
			}
		});
    }

	/**
	 * Like its neighbours, it captures the final arguments in a runnable, so the SDKManager call
	 * runs on the UI thread whichever thread the caller is on.
	 */
	public static void onClientExitGame(final String serviceid, final String serviceName, final String roleId, final String roleName, final String level) {
		 actInstance.runOnUiThread(new Runnable()
		 {
			    public void run()
			    {
			    	SDKManager.getInstance().exitGame(serviceid,serviceName,roleId,roleName,level);
			    }
		 });
	}

	public static void onClientCreateRole(final String serviceid, final String serviceName, final String roleId, final String roleName, final String level) {
		 actInstance.runOnUiThread(new Runnable()
		 {
			    public void run()
			    {
			    	SDKManager.getInstance().createRole(serviceid,serviceName,roleId,roleName,level);
			    }
		 });
	}

	public static void onClientEnterGame(final String serviceid, final String serviceName, final String roleId, final String roleName, final String level) {
		 actInstance.runOnUiThread(new Runnable()
		 {
			    public void run()
			    {
			    	// Unlike the other role methods, this one does not pass the level argument on
			    	// to SDKManager.
			    	SDKManager.getInstance().enterGame(serviceid,serviceName,roleId,roleName);
			    }
		 });
	}

	public static void onClientLevelChange(final String serviceid, final String serviceName, final String roleId, final String roleName, final String level, final String rolechangeTime) {
		 actInstance.runOnUiThread(new Runnable()
		 {
			    public void run()
			    {
			    	SDKManager.getInstance().levelChange(serviceid,serviceName,roleId,roleName,level,rolechangeTime);
			    }
		 });
	}
}
