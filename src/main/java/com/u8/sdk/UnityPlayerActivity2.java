package com.u8.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.unity3d.player.UnityPlayerActivity;

public class UnityPlayerActivity2 extends UnityPlayerActivity {

	static final String TAG = "UnityPlayerActivity2";

	private ImageView bgView = null;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public void ShowSplash(){
		// Posted to the main thread, where views must be changed, as HideSplash does.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				bgView = new ImageView(UnityPlayerActivity2.this);

				// A missing drawable gives 0, leaving the splash view with no background.
				int identifier = getResources().getIdentifier("u8_splash2", "drawable", getPackageName());
				bgView.setBackgroundResource(identifier);

				mUnityPlayer.addView(bgView); // here we assumed that the UnityPlayer has already been declared.
			}
		});
	}

	public void HideSplash(){
		Log.d(TAG,"HideSplash");
		// Removal is posted to the main thread, where views must be changed; resetting bgView
		// makes repeat calls do nothing.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Log.d(TAG,"HideSplash run");
				if (bgView != null) {
					mUnityPlayer.removeView(bgView);
					bgView = null;
				}
			}
		});
	}
}
