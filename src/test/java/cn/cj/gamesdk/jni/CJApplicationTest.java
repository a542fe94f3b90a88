/*
 * Drives the application's analytics methods directly, with no activity launched, and checks the
 * lines the agent logged under the CjGaAgent tag. Each test reads those lines through agent(),
 * which drops the two lines that the application's start logs. Because enableLog can mute the
 * agent, an @After step turns it back on.
 */
package cn.cj.gamesdk.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.torsatra.shenshou.google.GameTestCase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The analytics calls that the native game makes on the application. */
@RunWith(RobolectricTestRunner.class)
public class CJApplicationTest {

    /**
     * Taken from CJApplication.getApp(), which StartTest shows to be the Robolectric application
     * itself.
     */
    private final CJApplication app = (CJApplication) CJApplication.getApp();

    /** What reached the agent since the test began, after the start's own events. */
    private static List<String> agent() {
        List<String> events = GameTestCase.logs("CjGaAgent");
        // The first two lines are the start's "init [package]" and "onActive []". With fewer than
        // two lines, subList would throw.
        return events.subList(2, events.size());
    }

    @After
    public void logAgain() {
        // Turns logging back on, so a test run after enableLogSilencesTheAgent still sees agent
        // lines.
        app.enableLog(true, false);
    }

    @Test
    public void eventsReachTheAgentWithTheirValues() {
        app.onFinishLoaded(1500L);
        app.onEnterRegisterPage();
        app.onEnterLoginPage();
        app.onLoginSuccess("u1");
        app.onBeginPlay();
        app.onEndPlay();
        app.onSwitchUser();
        app.onEnterBackground();
        app.onSelectRole("Ann");
        app.onEnterChargePage("shop");
        app.onChargeCallBack("o1", "gem", 600, "CNY", 60f, "card", 1);
        app.onPurchase("sword", 2, 9.5);
        app.onUse("potion", 1, 0.5);
        app.onMissionCallBack("m1", 2);

        // Each line is the method name followed by its arguments in list form; the float 60f shows
        // as 60.0.
        assertEquals(Arrays.asList("onFinishLoaded [1500]", "onEnterRegisterPage []",
                "onEnterLoginPage []", "onLoginSuccess [u1]", "onBeginPlay []", "onEndPlay []",
                "onSwitchUser []", "onEnterBackground []", "onSelectRole [Ann]",
                "onEnterChargePage [shop]", "onChargeCallBack [o1, gem, 600, CNY, 60.0, card, 1]",
                "onPurchase [sword, 2, 9.5]", "onUse [potion, 1, 0.5]", "onMissionCallBack [m1, 2]"),
                agent());
    }

    @Test
    public void enableLogSilencesTheAgent() {
        app.enableLog(false, false);

        app.onBeginPlay();

        assertTrue(agent().isEmpty());
    }

    @Test
    public void onSavedSendsTheAttributesSet() {
        app.setUName("ann");
        app.setLevel(12);
        app.setGender(1);
        app.setAge(30);
        app.setGameServer("12");

        app.onSaved();

        assertEquals(Arrays.asList("setUName [ann]", "setLevel [12]", "setGender [1]",
                "setAge [30]", "setGameServer [12]", "onSaved [ann, 12, 1, 30, 12]"), agent());
    }

    @Test
    public void onSavedSendsNothingForANonNumericServerAndBlanksWhenNoneIsSet() {
        app.onSaved();
        app.setGameServer("s1");
        // With the server "s1" not a number, this second save logs nothing. The first save, made
        // with no attributes set, logs blanks and zeros.
        app.onSaved();

        assertEquals(Arrays.asList("onSaved [, 0, 0, 0, ]", "setGameServer [s1]"), agent());
    }
}
