/*
 * Follows two launches in one process. The first shows a white splash with no dialog, then after
 * SPLASH_MILLIS the privacy dialog, whose positive button stores 1 under int_agree_or_not, starts
 * RichActivity and finishes the splash. The second launch finds that stored value still present,
 * because Launcher.launch resets only statics, so it shows no dialog and starts RichActivity
 * directly.
 */
package com.pritatec.rich.quicksdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.miliuc.GameSplashActivity;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UGProxyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashThenPrivacyConsentThenGameAndLaterLaunchSkipsTheDialog() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertTrue(U8SDK.getInstance().getApplicationListener() instanceof UGProxyApplication);

        RichSplashActivity splash = Launcher.launch().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // 0xFFFFFFFF is opaque white in ARGB, the background of the splash's first content child.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Launcher.idle(GameSplashActivity.SPLASH_MILLIS);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("示例工作室隐私政策", shadowOf(dialog).getTitle());
        assertEquals("不同意", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, which writes the preference and starts the next
        // activity.
        Launcher.idle(0);

        assertEquals(1, splash.getSharedPreferences("yinsixieyi", Activity.MODE_PRIVATE).getInt("int_agree_or_not", 0));
        assertEquals(RichActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Clears the first launch's dialog, so a null below means the second launch showed none.
        ShadowAlertDialog.reset();
        RichSplashActivity again = Launcher.launch().get();
        Launcher.idle(GameSplashActivity.SPLASH_MILLIS);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(RichActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
