// Part of the small working replacement for the U8 SDK core: the application proxy that U8SDK
// creates by the name in developer_config.properties.
package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
	void onProxyCreate();

	void onProxyAttachBaseContext(Context ctx);

	void onProxyConfigurationChanged(Configuration newConfig);
}
