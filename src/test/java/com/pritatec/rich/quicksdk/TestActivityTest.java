/*
 * Calls TestActivity's two-argument onCreate and expects exactly the two lines it logs, in order.
 */
package com.pritatec.rich.quicksdk;

import static org.junit.Assert.*;

import android.app.Instrumentation;
import android.os.Bundle;
import android.os.PersistableBundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void createdWithPersistentStateLogsBothLines() {
        // get() without create keeps the call below the only onCreate, and passing a
        // PersistableBundle selects the overload that takes one.
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).get();
        new Instrumentation().callActivityOnCreate(activity, new Bundle(), new PersistableBundle());

        assertEquals(2, ShadowLog.getLogsForTag("TestActivity").size());
        assertEquals("onCreate+++++++++++++", ShadowLog.getLogsForTag("TestActivity").get(0).msg);
        assertEquals("onCreate--------------", ShadowLog.getLogsForTag("TestActivity").get(1).msg);
    }
}
