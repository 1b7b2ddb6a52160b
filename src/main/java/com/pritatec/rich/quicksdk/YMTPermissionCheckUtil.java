/*
 * Answers whether the activity held in the static CurActivity has a permission granted, giving
 * true only when ContextCompat reports PERMISSION_GRANTED.
 */
package com.pritatec.rich.quicksdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Checks a permission for CurActivity, which the caller sets before checking.
 */
public class YMTPermissionCheckUtil {

    public static Activity CurActivity;

    public static boolean checkSelfPermission(String permission) {
        return ContextCompat.checkSelfPermission(CurActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
