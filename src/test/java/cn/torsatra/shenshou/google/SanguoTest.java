/*
 * Checks Sanguo's own behaviour after a launch. Lua events are logged under the bridge tag only
 * once a handle is set. The web view overlay lives in the LinearLayout at child 1 of the content
 * view. The tests also cover the back key's answer and how the lifecycle shows and removes the
 * SDK's float button and counts resumes.
 */
package cn.torsatra.shenshou.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.game.sdk.FYGameSDK;

import org.junit.Test;

import java.util.Collections;

/** The Lua callback, the web overlay, the back key and the lifecycle of Sanguo. */
public class SanguoTest extends GameTestCase {

    private static LinearLayout overlay(Sanguo sanguo) {
        ViewGroup content = sanguo.findViewById(android.R.id.content);
        // Child 0 is the Cocos2d-x surface view, as StartTest checks.
        return (LinearLayout) content.getChildAt(1);
    }

    @Test
    public void eventsReachTheLuaCallbackOnceAHandleIsSet() {
        launch();
        Sanguo.commonPostEvent("pay", "ok");
        assertTrue(logs("Cocos2dxLuaJavaBridge").isEmpty());

        Sanguo.setCallBackFun(7);
        Sanguo.commonPostEvent("pay", "ok");

        // Event and data are joined by a comma, so "pay" and "ok" give "pay,ok".
        assertEquals(Collections.singletonList("pay,ok"), posted(7));
    }

    @Test
    public void webOverlayShowsLoadsAndRemovesAWebView() {
        Sanguo sanguo = launch();
        LinearLayout overlay = overlay(sanguo);

        // Left 10 and top 20 become the margins and 300 by 200 becomes the size, on a transparent
        // web view with JavaScript on.
        sanguo.displayWebView(10, 20, 300, 200);
        WebView web = (WebView) overlay.getChildAt(0);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) web.getLayoutParams();
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
        assertEquals(300, params.width);
        assertEquals(200, params.height);
        assertEquals(0, shadowOf(web).getBackgroundColor());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        sanguo.updateURL("https://example.com/notice.html");
        assertEquals("https://example.com/notice.html", shadowOf(web).getLastLoadedUrl());

        sanguo.removeWebView();
        assertEquals(0, overlay.getChildCount());
        assertTrue(shadowOf(web).wasDestroyCalled());
        // A second remove with no web view shown changes nothing and does not throw.
        sanguo.removeWebView();
        assertEquals(0, overlay.getChildCount());
    }

    @Test
    public void backKeyIsSwallowedOnlyWhileAWebViewShows() {
        Sanguo sanguo = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        sanguo.displayWebView(0, 0, 100, 100);
        // onKeyDown returns false while a web view shows, and true once the web view is removed.
        assertFalse(sanguo.onKeyDown(KeyEvent.KEYCODE_BACK, back));

        sanguo.removeWebView();
        assertTrue(sanguo.onKeyDown(KeyEvent.KEYCODE_BACK, back));
    }

    @Test
    public void resumeShowsTheFloatButtonAndStopRemovesIt() {
        Sanguo sanguo = launch();
        assertTrue(FYGameSDK.defaultSDK().isFloatButtonShown());

        controller.pause().stop();
        assertFalse(FYGameSDK.defaultSDK().isFloatButtonShown());

        controller.restart().resume();
        assertTrue(FYGameSDK.defaultSDK().isFloatButtonShown());

        // After the lifecycle steps, a result for request 1 and the back press still reach Sanguo,
        // and back finishes it. Destroy then ends the activity.
        sanguo.onActivityResult(1, 0, null);
        sanguo.onBackPressed();
        assertTrue(sanguo.isFinishing());
        controller.pause().stop().destroy();
    }

    /** Counts the resumes that Activity.onResume reports. */
    private static class ResumeCounter implements Application.ActivityLifecycleCallbacks {
        int resumed;
        @Override public void onActivityResumed(Activity activity) { resumed++; }
        @Override public void onActivityCreated(Activity activity, Bundle state) {}
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
        @Override public void onActivityDestroyed(Activity activity) {}
    }

    @Test
    public void newIntentAndRestartResumeOnlyOnce() {
        Sanguo sanguo = launch();
        ResumeCounter counter = new ResumeCounter();
        // Registered after launch, so the launch's own resume is not counted.
        sanguo.registerActivityLifecycleCallbacks(counter);

        controller.pause().newIntent(new Intent(sanguo, Sanguo.class)).resume();
        // One count after pause, new intent and resume shows that handling the new intent adds no
        // resume of its own.
        assertEquals(1, counter.resumed);

        controller.pause().stop().restart().resume();
        // A restart likewise adds exactly one resume.
        assertEquals(2, counter.resumed);
    }
}
