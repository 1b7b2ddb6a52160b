/*
 * Application subclass that, for app creation, base-context attachment and configuration changes,
 * first runs the base class's handler and then forwards the same event and its arguments to the
 * U8SDK singleton.
 */
package com.pritatec.rich.quicksdk;

import android.content.Context;
import android.content.res.Configuration;

import com.u8.sdk.U8SDK;

public class GameApplication extends com.miliuc.GameApplication
{
    public GameApplication()
    {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        U8SDK.getInstance().onAppCreate(this);
    }

    @Override
    public void attachBaseContext(Context base){
        super.attachBaseContext(base);
        // The base class attaches the context before U8SDK is handed the same context.
        U8SDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        U8SDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }
}
