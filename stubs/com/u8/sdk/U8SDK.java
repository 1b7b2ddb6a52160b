// Small working replacement for the U8 SDK core: hands the application's events to the proxy named
// in developer_config.properties, loads that file into SDKParams, hands the game activity's
// lifecycle to the registered callback, and sends results to the listener on the main thread.
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class U8SDK {

	private static final String TAG = "U8SDK";
	private static final String CONFIG_FILE = "developer_config.properties";

	private static final U8SDK instance = new U8SDK();

	private IApplicationListener applicationListener;
	private SDKParams sdkParams;
	private Activity context;
	private IActivityCallback activityCallback;
	private IU8SDKListener listener;

	public static U8SDK getInstance() {
		return instance;
	}

	private static SDKParams loadParams(Context ctx) {
		Properties properties = new Properties();
		try (InputStream in = ctx.getAssets().open(CONFIG_FILE)) {
			properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			Log.e(TAG, "cannot read " + CONFIG_FILE, e);
		}
		return new SDKParams(properties);
	}

	public void onAppAttachBaseContext(Application application, Context base) {
		applicationListener = null;
		String proxyName = loadParams(base).getString("U8_APPLICATION_PROXY_NAME");
		if (proxyName != null) {
			try {
				applicationListener = (IApplicationListener) Class.forName(proxyName).getDeclaredConstructor().newInstance();
				applicationListener.onProxyAttachBaseContext(base);
			} catch (ReflectiveOperationException e) {
				Log.e(TAG, "cannot create application proxy " + proxyName, e);
			}
		}
	}

	public void onAppCreate(Application application) {
		if (applicationListener != null) {
			applicationListener.onProxyCreate();
		}
	}

	public void onAppConfigurationChanged(Application application, Configuration newConfig) {
		if (applicationListener != null) {
			applicationListener.onProxyConfigurationChanged(newConfig);
		}
	}

	public void init(Activity activity) {
		context = activity;
		sdkParams = loadParams(activity);
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	public Activity getContext() {
		return context;
	}

	public IApplicationListener getApplicationListener() {
		return applicationListener;
	}

	public void setSDKListener(IU8SDKListener listener) {
		this.listener = listener;
	}

	public void setActivityCallback(IActivityCallback callback) {
		activityCallback = callback;
	}

	public void runOnMainThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}

	public void onResult(final int code, final String msg) {
		runOnMainThread(new Runnable() {
			public void run() {
				if (listener != null) listener.onResult(code, msg);
			}
		});
	}

	public void onLoginResult(final String data) {
		runOnMainThread(new Runnable() {
			public void run() {
				if (listener != null) listener.onLoginResult(data);
			}
		});
	}

	public void onLogout() {
		runOnMainThread(new Runnable() {
			public void run() {
				if (listener != null) listener.onLogout();
			}
		});
	}

	public void onPayResult(final PayResult result) {
		runOnMainThread(new Runnable() {
			public void run() {
				if (listener != null) listener.onPayResult(result);
			}
		});
	}

	public void onStart() {
		if (activityCallback != null) activityCallback.onStart();
	}

	public void onRestart() {
		if (activityCallback != null) activityCallback.onRestart();
	}

	public void onResume() {
		if (activityCallback != null) activityCallback.onResume();
	}

	public void onPause() {
		if (activityCallback != null) activityCallback.onPause();
	}

	public void onStop() {
		if (activityCallback != null) activityCallback.onStop();
	}

	public void onDestroy() {
		if (activityCallback != null) activityCallback.onDestroy();
	}

	public void onNewIntent(Intent intent) {
		if (activityCallback != null) activityCallback.onNewIntent(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (activityCallback != null) activityCallback.onActivityResult(requestCode, resultCode, data);
	}
}
