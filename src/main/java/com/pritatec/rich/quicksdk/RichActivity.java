package com.pritatec.rich.quicksdk;

import android.os.Bundle;
import android.util.Log;

import com.u8.sdk.U8UnityContext;
import com.umeng.analytics.game.UMGameAgent;

public class RichActivity extends U8UnityContext {

    /**
     * Static, so it lasts for the whole process. Android requires every onCreate to reach
     * super.onCreate, so a later one (re-creation or a relaunch) does too, and then returns early.
     */
    static boolean mIsCreated = false;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        Log.d("RichActivity", "RichActivity.onCreate+++++");

        if (mIsCreated){
            super.onCreate(savedInstanceState);
            return;
        }
        mIsCreated = true;

        super.onCreate(savedInstanceState);
        Log.d("RichActivity", "RichActivity.onCreate----");
    }

    @Override
    public void onPause(){
        super.onPause();
        UMGameAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        UMGameAgent.onResume(this);
    }

    @Override
    public void onStop(){
        super.onStop();
        // Runs on every stop, not only when the game exits.
        UMGameAgent.onProfileSignOff();
    }
}
