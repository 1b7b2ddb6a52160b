// Stand-in for the channel SDK's core: init checks the product code and key, exit is confirmed,
// and the lifecycle calls do nothing.
package com.miliuc;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

public class Sdk {

	private static final Sdk instance = new Sdk();

	public static Sdk getInstance() {
		return instance;
	}

	public void init(Activity activity, String productCode, String productKey) {
		if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
			Platform.getInstance().getInitNotifier().onFailed("empty product code or key", "");
		} else {
			Platform.getInstance().getInitNotifier().onSuccess();
		}
	}

	public void exit(Activity activity) {
		Platform.getInstance().getExitNotifier().onSuccess();
	}

	public void onCreate(Activity activity) {
	}

	public void onStart(Activity activity) {
	}

	public void onRestart(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onResume(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
