/*
 * Implements IApplicationListener with empty hooks, so creating the application, changing its
 * configuration or attaching its base context currently does nothing here.
 */
package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;

public class UGProxyApplication implements IApplicationListener {
	// 此处添加第三方SDK的代理

	public void onProxyCreate() {
		// 在调用u8sdk被代理application的oncreate之前，需要做的工作
	}
	
	/**
	 * Receives the new configuration but ignores it, leaving configuration handling to other
	 * listeners.
	 */
	public void onProxyConfigurationChanged(Configuration newConfig)
	{
		
	}

	public void onProxyAttachBaseContext(Context ctx)
	{
		
	}

}
