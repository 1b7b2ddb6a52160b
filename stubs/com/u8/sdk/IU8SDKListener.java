// Part of the small working replacement for the U8 SDK core: where U8SDK sends the channel's
// results, on the main thread.
package com.u8.sdk;

public interface IU8SDKListener {
	void onResult(int code, String msg);

	void onLoginResult(String data);

	void onLogout();

	void onPayResult(PayResult result);
}
