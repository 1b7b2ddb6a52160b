// Part of the small working replacement for the U8 SDK core: the game activity's lifecycle, as
// U8SDK hands it on.
package com.u8.sdk;

import android.content.Intent;

public interface IActivityCallback {
	void onStart();

	void onRestart();

	void onResume();

	void onPause();

	void onStop();

	void onDestroy();

	void onNewIntent(Intent intent);

	void onActivityResult(int requestCode, int resultCode, Intent data);
}
