/*
 * Each test opens the game, logs in and watches three effects. The first is the count of
 * [verifyRealName] +++ lines. The second is the non-cancelable alert. The third is the minutes
 * saved per user in _QuickSDKSDK_HuaWei.if, under uid and under uid plus today's date. Time moves
 * by idling the looper and by moving mRealName_Play_BeginTime back. Extend's answer and the
 * default time zone are shared across tests, so @After puts both back.
 */
package com.u8.sdk;

import static com.pritatec.rich.quicksdk.Launcher.sentToGame;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.miliuc.Extend;
import com.pritatec.rich.quicksdk.Launcher;
import com.pritatec.rich.quicksdk.RichActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The huawei channel's real-name play-time limits, after login() from the game screen. */
@RunWith(HuaweiTestRunner.class)
public class RealNameTest {

    private static final long MINUTE = 60 * 1000;

    private final TimeZone zone = TimeZone.getDefault();
    private RichActivity game;
    private String uid;

    @Before
    public void openGame() {
        game = Launcher.startGame();
        assertEquals("com.pritatec.rich.huawei", game.getPackageName());
        // Drops dialogs from startup, such as the privacy one, so alert() sees only play-limit
        // alerts.
        ShadowAlertDialog.reset();
    }

    @After
    public void restore() {
        Extend.getInstance().setRealNameAnswer(0, false, true, "");
        TimeZone.setDefault(zone);
    }

    private void login() throws Exception {
        game.login();
        Launcher.idle(0);
        uid = new JSONObject(sentToGame("OnLoginResult").get(0)).getString("uid");
    }

    /**
     * Counts only the query's start line, which appears once per query.
     */
    private static int queries() {
        return (int) ShadowLog.getLogsForTag("QuickSDKSDK").stream().filter(l -> l.msg.equals("[verifyRealName] +++")).count();
    }

    private SharedPreferences minutes() {
        return game.getSharedPreferences("_QuickSDKSDK_HuaWei.if", Context.MODE_PRIVATE);
    }

    /**
     * Moves the play start back, so playedFor(7) makes the next save count 7 minutes.
     */
    private static void playedFor(long minutes) {
        QuickSDKSDK.GetInstance().mRealName_Play_BeginTime = new Date(new Date().getTime() - minutes * MINUTE);
    }

    /**
     * Null when no dialog is shown; otherwise it checks the limit title and that the dialog cannot
     * be dismissed, then returns the message.
     */
    private static String alert() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null) {
            return null;
        }
        assertEquals("未成年人保护提示", shadowOf(dialog).getTitle());
        assertFalse(shadowOf(dialog).isCancelable());
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void queriesAtOnceThenRepeatsUntilAnUnverifiedPlayerOver60MinutesIsStopped() throws Exception {
        login();
        // Queries run at login, 3 minutes later, then every 15 minutes, so the counts are 1, 2 and
        // 3 at 0, 3 and 18 minutes.
        assertEquals(1, queries());
        Launcher.idle(3 * MINUTE);
        assertEquals(2, queries());
        Launcher.idle(15 * MINUTE);
        assertEquals(3, queries());
        assertNull(alert());

        // 61 saved minutes for an unverified player brings the alert at the next query, and no
        // query follows it even 30 minutes later.
        minutes().edit().putInt(uid, 61).commit();
        Launcher.idle(15 * MINUTE);
        assertEquals(4, queries());
        assertTrue(alert().startsWith("您尚未进行实名认证"));
        Launcher.idle(30 * MINUTE);
        assertEquals(4, queries());
    }

    @Test
    public void resumeGameFalseStopsThePlayer() throws Exception {
        Extend.getInstance().setRealNameAnswer(20, true, false, "");
        login();
        assertTrue(alert().startsWith("根据防沉迷规则,您无法继续游戏"));
    }

    @Test
    public void verifiedMinorOver90MinutesTodayIsStopped() throws Exception {
        login();
        // Seeds 91 minutes for today under uid_yyyy-MM-dd; the verified age-17 answer takes effect
        // at the 3-minute query.
        minutes().edit().putInt(uid + "_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), 91).commit();
        Extend.getInstance().setRealNameAnswer(17, true, true, "");
        Launcher.idle(3 * MINUTE);
        assertTrue(alert().startsWith("您今日累计游戏时间已经超过1.5个小时"));
    }

    @Test
    public void verifiedMinorAtNightIsStopped() throws Exception {
        // Picks a zone where local time is now 23:xx. For example, utcHour 5 gives (23-5+24)%24 =
        // 18, which maps to -6, and UTC-6 then reads 23. Offsets above 12 become negative so the
        // offset stays within -11..12 hours.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = (23 - utcHour + 24) % 24;
        TimeZone.setDefault(new SimpleTimeZone((offset > 12 ? offset - 24 : offset) * 60 * (int) MINUTE, "night"));
        Extend.getInstance().setRealNameAnswer(15, true, true, "");
        login();
        assertTrue(alert().startsWith("暂时不能进入游戏"));
    }

    @Test
    public void verifiedAdultHasNoLimitAndIsNoLongerCounted() throws Exception {
        // A verified 18-year-old gets no alert after 100 minutes, and pausing saves no minutes.
        Extend.getInstance().setRealNameAnswer(18, true, true, "");
        login();
        playedFor(100);
        game.onPause();
        assertNull(alert());
        assertTrue(minutes().getAll().isEmpty());
    }

    @Test
    public void rateLimitReplyChangesNothing() throws Exception {
        // An unverified answer with non-empty other text, as on a rate limit, still lets queries
        // continue but adds no minutes and no alert.
        Extend.getInstance().setRealNameAnswer(0, false, true, "查询频繁！请相隔15分钟调用一次");
        login();
        playedFor(70);
        Launcher.idle(3 * MINUTE);
        assertEquals(2, queries());
        game.onPause();
        assertNull(alert());
        assertTrue(minutes().getAll().isEmpty());
    }

    @Test
    public void minutesAreWrittenOnceForPauseThenStop() throws Exception {
        login();
        playedFor(7);
        game.onPause();
        game.onStop();
        // Pause and stop both follow 7 minutes of play, yet each key holds 7, not 14.
        assertEquals(7, minutes().getInt(uid, 0));
        assertEquals(7, minutes().getInt(uid + "_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), 0));
    }
}
