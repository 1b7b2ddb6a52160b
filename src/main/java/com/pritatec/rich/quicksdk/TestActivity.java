/*
 * Logs around the two-argument onCreate, which Android calls only for activities declared to
 * persist across reboots. The one-argument onCreate is inherited unchanged.
 */
package com.pritatec.rich.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;

public class TestActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        Log.d("TestActivity","onCreate+++++++++++++");
        super.onCreate(savedInstanceState, persistentState);
        Log.d("TestActivity","onCreate--------------");
    }
}
