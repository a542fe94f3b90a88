/*
 * Base for the tests that start the app as a device would. A @Before step clears the static state
 * that Robolectric keeps between tests. launch() starts the manifest's launcher activity and keeps
 * its controller for later lifecycle steps. posted() and logs() read back, from Robolectric's
 * captured log, what reached Lua or the agent.
 */
package cn.torsatra.shenshou.google;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.game.sdk.FYGameSDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Launches the app from its manifest; the test plays the Lua script. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {

    protected ActivityController<Sanguo> controller;

    @Before
    public void resetSingletons() throws Exception {
        // The statics outlive one test inside Robolectric's sandbox.
        setStatic(SDKManager.class, "instance", null);
        setStatic(GoogleManager.class, "instance", null);
        // SanguoTest shows that, with this handle, events reach no Lua function until
        // setCallBackFun sets one.
        Sanguo.luaFuncHandle = -1;
        // FYGameSDK and IabHelper keep their paid flags in shared state, so every test starts
        // unpaid.
        FYGameSDK.defaultSDK().setPaid(false);
        for (String sku : GoogleManager.skus) {
            IabHelper.setPaid(sku, false);
        }
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField also reaches private fields. A wrong name throws NoSuchFieldException,
        // and the null target works only for static fields.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Starts the launcher activity that the manifest names. */
    protected Sanguo launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails here if the manifest's launcher is no longer Sanguo.
        assertEquals(Sanguo.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible in turn.
        controller = Robolectric.buildActivity(Sanguo.class, intent).setup();
        return controller.get();
    }

    /** The strings that reached the Lua function with this handle. */
    protected static List<String> posted(int handle) {
        List<String> strings = new ArrayList<>();
        // The trailing space keeps handle 5 from matching a line such as "call 50 ...". For the
        // line "call 5 PAYFAIL," the string kept is "PAYFAIL,".
        String prefix = "call " + handle + " ";
        for (String msg : logs("Cocos2dxLuaJavaBridge")) {
            if (msg.startsWith(prefix)) {
                strings.add(msg.substring(prefix.length()));
            }
        }
        return strings;
    }

    /** The messages logged under this tag in this test. */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
