/*
 * Drives the Lua-facing static calls on Sanguo and checks what reaches the Lua callback, with
 * FYGameSDK answering as the channel. A test launches and sets HANDLE through launchWithCallback,
 * and logs in with login() when a step needs a user. It reads posts with posted(HANDLE).
 * channelLoginAnswers swaps in an SDK whose login answers as a test needs.
 */
package cn.torsatra.shenshou.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.app.yjy.game.MiYuGame;
import com.game.sdk.FYGameSDK;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The channel SDK path: the Lua script's calls on Sanguo, through SDKManager and MiYuGame. */
public class SDKManagerTest extends GameTestCase {

    private static final int HANDLE = 3;

    private Sanguo launchWithCallback() {
        Sanguo sanguo = launch();
        Sanguo.setCallBackFun(HANDLE);
        return sanguo;
    }

    /** Logs in and gives the user id that the game was told. */
    private static String login() {
        // Counting first lets login() run after other posts. It expects exactly one new post, of
        // the form "loginSuccess,<32 hex digits>,<user>".
        int before = posted(HANDLE).size();
        Sanguo.onClientLogin();
        List<String> posted = posted(HANDLE);
        assertEquals(before + 1, posted.size());
        String[] parts = posted.get(before).split(",");
        assertEquals("loginSuccess", parts[0]);
        assertTrue(parts[1].matches("[0-9a-f]{32}"));
        return parts[2];
    }

    private static void pay(String money) {
        Sanguo.onClientPay("goods1", "product1", "order1", money, "uuid", "user1", "Gold",
                "Ann", "s1", "Server 1");
    }

    /** Puts a channel SDK in place whose login answers as given: null is a login error. */
    private static void channelLoginAnswers(final LogincallBack answer) throws Exception {
        // Replaces the SDK held in MiYuGame's static field, through reflection, with a subclass;
        // FYGameSDK's protected constructor allows this.
        setStatic(MiYuGame.class, "fyGameSdk", new FYGameSDK() {
            @Override
            public void login(Activity activity, boolean flag, OnLoginListener listener) {
                if (answer == null) {
                    listener.loginError(new LoginErrorMsg("closed"));
                } else {
                    listener.loginSuccess(answer);
                }
            }
        });
    }

    @Test
    public void loginTellsTheGameTheSessionAndUserAndShowsTheFloatButton() {
        launchWithCallback();
        // Removed first, so the assertion below shows that login, not the launch, put the button
        // back.
        FYGameSDK.defaultSDK().removeFloatButton();

        assertTrue(login().matches("[0-9a-f]{32}"));
        assertTrue(FYGameSDK.defaultSDK().isFloatButtonShown());
    }

    @Test
    public void switchingAccountLogsInAgainWithTheSameGuest() {
        launchWithCallback();
        String user = login();

        Sanguo.doClientChange();

        List<String> posted = posted(HANDLE);
        assertEquals(2, posted.size());
        assertTrue(posted.get(1).startsWith("loginSuccess,"));
        assertTrue(posted.get(1).endsWith("," + user));
        // The user at the end is the same, yet the two posts differ, so the middle field changes
        // on each login.
        assertNotEquals(posted.get(0), posted.get(1));
    }

    @Test
    public void payFailsWhileUnpaidAndSucceedsOncePaid() {
        launchWithCallback();
        login();

        pay("600");
        FYGameSDK.defaultSDK().setPaid(true);
        pay("600");

        // subList(1, 3) skips the login post. Both answers carry the order id, and FYGameSDK's
        // setPaid turns the failure into a success.
        assertEquals(Arrays.asList("PAYFAIL,order1", "PAYSUCCEED,success||__||order1||__||支付完成"),
                posted(HANDLE).subList(1, 3));
    }

    @Test
    public void payOfNothingFailsAndAMoneyWithDecimalsThrows() {
        launchWithCallback();
        FYGameSDK.defaultSDK().setPaid(true);

        // Even while paid, a money of "0" fails; no login came first here.
        pay("0");
        assertEquals(Collections.singletonList("PAYFAIL,order1"), posted(HANDLE));

        // The money is read as a whole number, so "6.00" throws NumberFormatException.
        assertThrows(NumberFormatException.class, () -> pay("6.00"));
    }

    @Test
    public void quitExitsTheSdkAndFinishesTheActivity() {
        Sanguo sanguo = launchWithCallback();

        Sanguo.sdkQuit();

        assertTrue(sanguo.isFinishing());
    }

    @Test
    public void logoutInTheSdkTellsTheGame() {
        launchWithCallback();

        // FYGameSDK runs the logout task only after openLogout was called, so this post shows that
        // the start opens logout.
        FYGameSDK.defaultSDK().logout();

        assertEquals(Collections.singletonList("loginOut,"), posted(HANDLE));
    }

    @Test
    public void reportsReachTheServerWithTheirActionAndTheLoggedInUser() {
        Sanguo sanguo = launchWithCallback();
        String user = login();

        Sanguo.onClientCreateRole("s1", "Server 1", "r1", "Ann", "1");
        Sanguo.onClientEnterGame("s1", "Server 1", "r1", "Ann", "1");
        Sanguo.onClientLevelChange("s1", "Server 1", "r1", "Ann", "2", "1700000000");
        Sanguo.onClientExitGame("s1", "Server 1", "r1", "Ann", "2");
        // The reports are logged under MiYuUtil in call order. Their actions run from 2 to 5 for
        // create, enter, level change and exit, and are 1 for this server selection.
        MiYuGame.selectServer(sanguo, user, "s1", "Server 1", "game", "", MiYuGame.SELECTSERVER);

        List<String> reports = logs("MiYuUtil");
        assertEquals(5, reports.size());
        int[] actions = {2, 3, 4, 5, 1};
        for (int i = 0; i < actions.length; i++) {
            assertTrue(reports.get(i),
                    reports.get(i).startsWith("repUserInfo action=" + actions[i] + " uid=" + user + " "));
        }
        // The level change's report ends with times "0,1700000000": the time given, after a zero.
        assertTrue(reports.get(2).endsWith(" times=0,1700000000"));
        // A time that is not a number throws NumberFormatException.
        assertThrows(NumberFormatException.class,
                () -> Sanguo.onClientLevelChange("s1", "Server 1", "r1", "Ann", "3", "today"));
    }

    @Test
    public void failedLoginTellsTheGameButAFailedSwitchDoesNot() throws Exception {
        launchWithCallback();
        channelLoginAnswers(null);

        // A failed login during a switch posts nothing, while the failed onClientLogin posts
        // "loginErro,".
        Sanguo.doClientChange();
        Sanguo.onClientLogin();

        assertEquals(Collections.singletonList("loginErro,"), posted(HANDLE));
    }

    @Test
    public void aLoginTheServerRejectsTellsTheGameNothing() throws Exception {
        launchWithCallback();
        // A login result with no sign and a zero time. Neither the login nor the switch posts
        // anything for it.
        LogincallBack unsigned = new LogincallBack();
        unsigned.userId = "guest1";
        channelLoginAnswers(unsigned);

        Sanguo.onClientLogin();
        Sanguo.doClientChange();

        assertTrue(posted(HANDLE).isEmpty());
    }
}
