// Part of the small working replacement for the U8 SDK core: an IActivityCallback that does nothing.
package com.u8.sdk;

import android.content.Intent;

public class ActivityCallbackAdapter implements IActivityCallback {
	public void onStart() {
	}

	public void onRestart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
