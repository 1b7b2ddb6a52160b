/*
 * Not an assertion test but a way to see the first screen. It launches, waits the splash time and
 * prints the package name. It then prints either the dialog's title, message view text and
 * positive and negative labels, or the intent started next, which prints as null when there is
 * none.
 */
package com.pritatec.rich.quicksdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.miliuc.GameSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as Android's launcher does and prints what the screen then shows:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity splash = Launcher.launch().get();
        Launcher.idle(GameSplashActivity.SPLASH_MILLIS);
        System.out.println("package: " + splash.getPackageName());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + shadowOf(dialog).getTitle());
            // The dialog's custom view must be a TextView; any other view type ends the run with
            // ClassCastException.
            System.out.println(((TextView) shadowOf(dialog).getView()).getText());
            System.out.println("[" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
                    + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        } else {
            System.out.println("screen: " + shadowOf(splash).getNextStartedActivity());
        }
    }
}
