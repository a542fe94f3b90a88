/*
 * Checks the start in two phases. First comes the application as Robolectric builds it from the
 * manifest, before any activity. Then comes the launched Sanguo, with its views, its toast and its
 * window flag.
 */
package cn.torsatra.shenshou.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.cj.gamesdk.jni.CJApplication;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The start: the app launched from its manifest. */
public class StartTest extends GameTestCase {

    @Test
    public void launchesSanguoUnderCJApplication() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CJApplication);
        assertSame(app, CJApplication.getApp());
        // Before any activity exists, the application has already logged init with its package
        // name and onActive to the agent. It has also stored "active" as true in the default
        // preferences.
        assertEquals(Arrays.asList("init [" + app.getPackageName() + "]", "onActive []"),
                logs("CjGaAgent"));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("active", false));

        Sanguo sanguo = launch();

        assertSame(sanguo, Sanguo.getJavaActivity());
        ViewGroup content = sanguo.findViewById(android.R.id.content);
        // Child 0 is the Cocos2d-x view singleton; child 1 is the overlay that holds web views.
        assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));
        assertTrue(content.getChildAt(1) instanceof LinearLayout);
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
        assertNotEquals(0, sanguo.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
