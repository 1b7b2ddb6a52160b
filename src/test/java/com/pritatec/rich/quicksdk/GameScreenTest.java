/*
 * Checks three things: the game screen puts a UnityPlayer as the content's first child, the
 * channel init logs its success line without a toast, and pause, resume and stop reach QuickSDKSDK
 * in that order. Building RichActivity a second time, without going through Launcher and so with
 * the first one's statics still set, must again show Unity.
 */
package com.pritatec.rich.quicksdk;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    /**
     * All messages under the tag, oldest first.
     */
    private static List<String> messages(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    @Test
    public void gameScreenShowsUnityInitsTheChannelAndHandsOnItsLifecycle() {
        RichActivity game = Launcher.startGame();

        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(messages("QuickSDKSDK").contains("初始化成功"));
        assertNull(ShadowToast.getLatestToast());

        // Clears the startup log so the indexes below count only the lifecycle lines.
        ShadowLog.clear();
        // RichActivity hands each of these to Umeng too: a missing or unloadable Umeng fails here.
        game.onPause();
        game.onResume();
        game.onStop();
        Launcher.idle(0);
        List<String> log = messages("QuickSDKSDK");
        assertTrue(log.indexOf("onPause---") < log.indexOf("onResume---"));
        assertTrue(log.indexOf("onResume---") < log.indexOf("onStop---"));

        // Created again in the same process, as after Back and a relaunch.
        RichActivity again = Robolectric.buildActivity(RichActivity.class).setup().get();
        assertTrue(((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
    }
}
