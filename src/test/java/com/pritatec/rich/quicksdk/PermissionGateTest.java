/*
 * Covers the splash's handling of a permission result once consent is already stored. With consent
 * stored no privacy dialog appears, and the empty permission lists let @Before see RichActivity
 * started at once. Each test then calls onRequestPermissionsResult by hand. Request code 100 with
 * a grant starts the game again. A denial opens a dialog whose positive button requests again when
 * the rationale flag is set, or otherwise opens this app's settings screen and runs the check
 * again on resume. Any other request code is ignored.
 */
package com.pritatec.rich.quicksdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.miliuc.GameSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Past the privacy dialog: the gate with the committed (empty) permission lists. */
@RunWith(RobolectricTestRunner.class)
public class PermissionGateTest {

    /**
     * Parallel arrays in the form onRequestPermissionsResult takes: one permission and its one
     * result.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED};

    private ActivityController<RichSplashActivity> controller;
    private RichSplashActivity splash;

    @Before
    public void launchPastPrivacy() {
        // Written before launch so the splash finds consent already given.
        RuntimeEnvironment.getApplication().getSharedPreferences("yinsixieyi", 0).edit().putInt("int_agree_or_not", 1).commit();
        controller = Launcher.launch();
        splash = controller.get();
        Launcher.idle(GameSplashActivity.SPLASH_MILLIS);
        // With the empty list the player goes straight to the game.
        assertEquals(RichActivity.class.getName(), nextStarted());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    private String nextStarted() {
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // Gives the class name for an explicit intent, the action for an implicit one such as the
        // settings screen, and null when nothing more was started.
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    private AlertDialog settingsDialog() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Every denial shows this dialog, recognised by its message prefix and button labels.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("声明："));
        assertEquals("退出游戏", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        assertEquals("开启许可证", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        return dialog;
    }

    @Test
    public void allGrantedAnswerStartsTheGame() {
        splash.onRequestPermissionsResult(100, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(RichActivity.class.getName(), nextStarted());
    }

    @Test
    public void denialWithRationaleAsksAgainWithCode100() {
        // With the rationale flag on, the positive button requests the permissions again instead
        // of opening settings.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        splash.onRequestPermissionsResult(100, CAMERA, DENIED);
        settingsDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        try {
            Launcher.idle(0);
        } catch (IllegalArgumentException emptyRequest) {
            // Android refuses a request for no permissions, and today's lists are empty.
        }
        // The request is recorded with code 100 even though it names no permission, and the game
        // is not started.
        assertEquals(100, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertNull(nextStarted());
    }

    @Test
    public void denialWithoutRationaleOpensAppSettingsThenRestartsOnResume() {
        splash.onRequestPermissionsResult(100, CAMERA, DENIED);
        settingsDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launcher.idle(0);
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI names this package, so settings opens this app's detail page.
        assertEquals("package:" + splash.getPackageName(), settings.getDataString());

        // Coming back from settings runs the check again, which with the empty lists starts the
        // game.
        controller.pause().resume();
        assertEquals(RichActivity.class.getName(), nextStarted());
    }

    @Test
    public void answerToAnotherRequestCodeChangesNothing() {
        // Only code 100 is handled, so code 1 shows no dialog and starts nothing.
        splash.onRequestPermissionsResult(1, CAMERA, DENIED);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(nextStarted());
    }
}
