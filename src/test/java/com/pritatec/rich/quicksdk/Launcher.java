/*
 * Every test enters the app through launch, which clears RichActivity.mIsCreated and QuickSDKSDK's
 * mInstance so each launch initialises again. Shared preferences and other singletons carry over
 * unless a test resets them. startGame builds on launch and idle, and sentToGame reads back what
 * was sent to the game object from the Unity log tag.
 */
package com.pritatec.rich.quicksdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.miliuc.GameSplashActivity;
import com.u8.sdk.QuickSDKSDK;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Does the host's part: starts the launcher activity from the package's MAIN intent, as a fresh
 * process would (the app's statics reset), and runs the main looper.
 */
public final class Launcher {

    private Launcher() {}

    public static ActivityController<RichSplashActivity> launch() {
        RichActivity.mIsCreated = false;
        // Set by reflection because the field is not reachable from here.
        ReflectionHelpers.setStaticField(QuickSDKSDK.class, "mInstance", null);
        Context app = RuntimeEnvironment.getApplication();
        // The manifest's launcher entry supplies the intent, so the splash starts with the same
        // action and categories as from the home screen.
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(RichSplashActivity.class, main).setup();
    }

    /** Launches, lets the splash run out, agrees to the privacy dialog if shown, and opens the game screen. */
    public static RichActivity startGame() {
        RichSplashActivity splash = launch().get();
        // Lets the splash timer fire; the privacy dialog or the next activity comes only after it.
        idle(GameSplashActivity.SPLASH_MILLIS);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(0);
        }
        // getNextStartedActivity removes the intent it returns, so a later call sees the one after
        // it.
        Intent game = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(RichActivity.class, game).setup().get();
    }

    public static void idle(long millis) {
        // Advances the main looper's clock and runs every task due by then; idle(0) runs only what
        // is already due.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** What the game object "U8SDK" has received through the method, oldest first. */
    public static List<String> sentToGame(String method) {
        List<String> out = new ArrayList<>();
        // Entries look like U8SDK.OnLogout(), so stripping the prefix and the final parenthesis
        // gives the payload, here the empty string.
        String prefix = "U8SDK." + method + "(";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith(prefix)) {
                out.add(item.msg.substring(prefix.length(), item.msg.length() - 1));
            }
        }
        return out;
    }
}
