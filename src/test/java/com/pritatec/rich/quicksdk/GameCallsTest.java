/*
 * Opens a fresh RichActivity for each test and plays the game script's side. Each call is followed
 * by Launcher.idle so posted UI work runs, and then the test reads what the game object received
 * through sentToGame and what the channel side logged under miliuc. Payment's paid flag decides
 * the pay answer (10 with a pay result, 11 without). Payment is a shared singleton, so @After sets
 * it back to unpaid.
 */
package com.pritatec.rich.quicksdk;

import static com.pritatec.rich.quicksdk.Launcher.sentToGame;
import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.miliuc.Payment;
import com.miliuc.Platform;
import com.miliuc.entity.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {

    /**
     * A full order: price 600 is expected on the channel side as amount=6.0, roleId s1#42 as
     * gameRoleID=s1SHARP42, and orderID A1 also comes back as extrasParams.
     */
    private static final String ORDER = "{\"orderID\":\"A1\",\"price\":600,\"buyNum\":1,\"serverId\":\"s1\","
            + "\"serverName\":\"S1\",\"roleId\":\"s1#42\",\"roleName\":\"R\",\"roleLevel\":3,\"vip\":\"2\",\"diamondNum\":50}";

    private RichActivity game;

    @Before
    public void openGame() {
        game = Launcher.startGame();
    }

    @After
    public void unpaid() {
        Payment.getInstance().setPaid(false);
    }

    /**
     * Newest message under the tag, or null when the tag has no entries.
     */
    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void loginAndLogoutReachTheGameAndTheDefaultPackageMakesNoRealNameQuery() throws Exception {
        game.login();
        Launcher.idle(0);
        // Only one OnLoginResult is expected, so get(0) is the token for this login.
        JSONObject token = new JSONObject(sentToGame("OnLoginResult").get(0));
        assertEquals(com.miliuc.Extend.CHANNEL_TYPE, token.getInt("chnid"));
        assertFalse(token.getString("uid").isEmpty());
        assertFalse(token.getString("token").isEmpty());
        // The key is the literal text channeltoken() with its parentheses.
        assertTrue(token.has("channeltoken()"));
        // Four minutes passes the 3-minute repeat that RealNameTest sees on the other channel, yet
        // the default package must log no real-name query at all.
        Launcher.idle(4 * 60 * 1000);
        assertFalse(ShadowLog.getLogsForTag("QuickSDKSDK").stream().anyMatch(l -> l.msg.startsWith("[verifyRealName]")));

        game.logout();
        Launcher.idle(0);
        // Exactly one logout, whose payload is the empty string.
        assertEquals(List.of(""), sentToGame("OnLogout"));
    }

    @Test
    public void payReachesTheChannelAsAnOrderAndUnpaidGivesCode11() throws Exception {
        game.pay(ORDER);
        Launcher.idle(0);
        String pay = lastLog("miliuc");
        assertTrue(pay, pay.contains("cpOrderID=A1, goodsName=宝石, count=1, amount=6.0, goodsID=101, extrasParams=A1"));
        assertTrue(pay, pay.contains("gameRoleID=s1SHARP42"));
        assertEquals(11, new JSONObject(sentToGame("OnResult").get(0)).getInt("code"));
        // Unpaid sends OnResult but never OnPayResult.
        assertTrue(sentToGame("OnPayResult").isEmpty());
    }

    @Test
    public void roleDataOfType2IsANewRoleOthersAnUpdate() {
        game.submitExtraData("{\"dataType\":2,\"roleID\":\"s1#42\",\"roleName\":\"R\",\"roleLevel\":\"1\",\"serverID\":1,\"serverName\":\"S1\",\"moneyNum\":5}");
        Launcher.idle(0);
        assertTrue(lastLog("miliuc").startsWith("create role "));
        assertTrue(lastLog("miliuc").contains("gameRoleID=s1SHARP42"));
        // This second record leaves out roleName, serverName and moneyNum; dataType 3 alone makes
        // it an update.
        game.submitExtraData("{\"dataType\":3,\"roleID\":\"s1#42\",\"roleLevel\":\"2\",\"serverID\":1}");
        Launcher.idle(0);
        assertTrue(lastLog("miliuc").startsWith("update role "));
    }

    @Test
    public void exitFinishesTheGameActivity() {
        game.exit();
        Launcher.idle(0);
        assertTrue(game.isFinishing());
    }

    @Test
    public void splashOverlayIsShownAndHidden() throws Exception {
        // The overlay goes in as a child of the Unity view, the first child of the content frame,
        // which starts with no children.
        ViewGroup unity = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        // The game's script may call it from its own thread.
        Thread script = new Thread(game::ShowSplash);
        script.start();
        // join waits for ShowSplash to return, then idle(0) runs the view change it posted to the
        // main looper.
        script.join();
        Launcher.idle(0);
        assertEquals(1, unity.getChildCount());
        assertTrue(unity.getChildAt(0) instanceof ImageView);
        assertNotNull(unity.getChildAt(0).getBackground());
        game.HideSplash();
        Launcher.idle(0);
        assertEquals(0, unity.getChildCount());
        // A second HideSplash with nothing shown must leave the view as it is and not throw.
        game.HideSplash();
        Launcher.idle(0);
        assertEquals(0, unity.getChildCount());
    }

    @Test
    public void switchAccountSendsLogoutThenLoginAndSwallowsOneLogin() throws Exception {
        // A switch-account success reaches the game as OnLogout followed by OnLoginResult for the
        // new user u2.
        Platform.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "guest", "t2"));
        Launcher.idle(0);
        assertEquals(List.of(""), sentToGame("OnLogout"));
        assertEquals("u2", new JSONObject(sentToGame("OnLoginResult").get(0)).getString("uid"));

        // The first login after the switch is swallowed, so the count stays at 1; the next login
        // is answered, giving 2.
        game.login();
        Launcher.idle(0);
        assertEquals(1, sentToGame("OnLoginResult").size());
        game.login();
        Launcher.idle(0);
        assertEquals(2, sentToGame("OnLoginResult").size());
    }

    @Test
    public void paidAnswerGivesCode10AndThePayResult() throws Exception {
        Payment.getInstance().setPaid(true);
        game.pay(ORDER);
        Launcher.idle(0);
        assertEquals(10, new JSONObject(sentToGame("OnResult").get(0)).getInt("code"));
        assertEquals(1, sentToGame("OnPayResult").size());
    }

    @Test
    public void payWithNoRoleIdGivesTheGameNoAnswer() {
        game.pay(ORDER.replace("\"roleId\":\"s1#42\",", ""));
        Launcher.idle(0);
        // Without roleId nothing is sent to the game at all, not even OnResult.
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
    }

    @Test
    public void loginFailureShowsAToast() {
        // A failed channel login must show the fixed retry toast.
        Platform.getInstance().getLoginNotifier().onFailed("denied", "");
        Launcher.idle(0);
        assertEquals("登录失败，请重试", ShadowToast.getTextOfLatestToast());
    }
}
