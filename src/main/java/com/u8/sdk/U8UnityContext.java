/*
 * On create it first registers a listener on the U8SDK singleton, then calls init(this) and passes
 * U8SDK's params to QuickSDKSDK.InitSDK, so every result those produce reaches the game through
 * sendCallback as a UnitySendMessage. The public methods are what a script calls from its own
 * thread: login, logout and exit only post a QuickSDKSDK call to the UI thread, while pay and
 * submitExtraData parse their JSON on the calling thread and post the object they built. Every
 * lifecycle override calls super before forwarding the same event to U8SDK.
 */
package com.u8.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game screen's base and the activity the game's scripts call. Their calls run on the UI
 * thread and go to QuickSDKSDK; every U8SDK result goes back to the game object "U8SDK".
 */
public class U8UnityContext extends UnityPlayerActivity2 {

	public final static String CALLBACK_GAMEOBJECT_NAME = "U8SDK";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set before init and InitSDK below, so a result either reports while starting already has
		// a listener to reach the game.
		U8SDK.getInstance().setSDKListener(new IU8SDKListener() {

			@Override
			public void onResult(int code, String msg) {
				// JSONObject.put with a null value removes the key, so code 10 with a null msg
				// sends {"code":10}.
				JSONObject json = new JSONObject();
				try {
					json.put("code", code);
					json.put("msg", msg);
				} catch (JSONException e) {
				}
				sendCallback("OnResult", json.toString());
			}

			@Override
			public void onLoginResult(String data) {
				sendCallback("OnLoginResult", data);
			}

			@Override
			public void onLogout() {
				// Logout carries no data, and an empty string is sent because UnitySendMessage
				// takes a string argument.
				sendCallback("OnLogout", "");
			}

			@Override
			public void onPayResult(PayResult result) {
				// Only product ID, name and extension reach the game, and any of them that is null
				// is left out of the JSON.
				JSONObject json = new JSONObject();
				try {
					json.put("productID", result.getProductID());
					json.put("productName", result.getProductName());
					json.put("extension", result.getExtension());
				} catch (JSONException e) {
				}
				sendCallback("OnPayResult", json.toString());
			}
		});

		// init gets the activity before getSDKParams is read, so QuickSDKSDK receives the params
		// as U8SDK holds them after init.
		U8SDK.getInstance().init(this);
		QuickSDKSDK.GetInstance().InitSDK(this, U8SDK.getInstance().getSDKParams());
	}

	private void sendCallback(String method, String msg) {
		UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT_NAME, method, msg);
	}

	public void login() {
		// runOnUiThread runs the call at once when already on the UI thread and otherwise posts it
		// to the main looper.
		runOnUiThread(new Runnable() {
			public void run() {
				QuickSDKSDK.GetInstance().Login();
			}
		});
	}

	public void logout() {
		runOnUiThread(new Runnable() {
			public void run() {
				QuickSDKSDK.GetInstance().Logout();
			}
		});
	}

	public void exit() {
		runOnUiThread(new Runnable() {
			public void run() {
				QuickSDKSDK.GetInstance().exit();
			}
		});
	}

	/**
	 * The JSON keys are PayParams' getter names without "get". A missing text field stays null.
	 */
	public void pay(String json) {
		try {
			// A missing number becomes 0 through optInt, optInt also reads "price":"600" as 600,
			// and optString turns a number into text, so "vip":2 is set as "2". The keys here are
			// roleId and serverId, not roleID and serverID as in submitExtraData.
			JSONObject obj = new JSONObject(json);
			final PayParams params = new PayParams();
			params.setOrderID(obj.optString("orderID", null));
			params.setPrice(obj.optInt("price"));
			params.setBuyNum(obj.optInt("buyNum"));
			params.setServerId(obj.optString("serverId", null));
			params.setServerName(obj.optString("serverName", null));
			params.setRoleId(obj.optString("roleId", null));
			params.setRoleName(obj.optString("roleName", null));
			params.setRoleLevel(obj.optInt("roleLevel"));
			params.setVip(obj.optString("vip", null));
			params.setDiamondNum(obj.optInt("diamondNum"));
			runOnUiThread(new Runnable() {
				public void run() {
					QuickSDKSDK.GetInstance().pay(params);
				}
			});
		} catch (JSONException e) {
			// Malformed JSON is logged with the callback constant as tag, and nothing is posted to
			// QuickSDKSDK.
			Log.e(CALLBACK_GAMEOBJECT_NAME, "pay: bad json " + json, e);
		}
	}

	/**
	 * The JSON keys are UserExtraData's getter names without "get". A missing text field stays null.
	 */
	public void submitExtraData(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			final UserExtraData data = new UserExtraData();
			// The types differ from pay: roleLevel is text here and serverID a number, so
			// "serverID":"1" still gives 1 but "serverID":"S1" gives 0.
			data.setDataType(obj.optInt("dataType"));
			data.setRoleID(obj.optString("roleID", null));
			data.setRoleName(obj.optString("roleName", null));
			data.setRoleLevel(obj.optString("roleLevel", null));
			data.setServerID(obj.optInt("serverID"));
			data.setServerName(obj.optString("serverName", null));
			data.setMoneyNum(obj.optInt("moneyNum"));
			runOnUiThread(new Runnable() {
				public void run() {
					QuickSDKSDK.GetInstance().submitExtraData(data);
				}
			});
		} catch (JSONException e) {
			Log.e(CALLBACK_GAMEOBJECT_NAME, "submitExtraData: bad json " + json, e);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		U8SDK.getInstance().onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		U8SDK.getInstance().onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		U8SDK.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		U8SDK.getInstance().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		U8SDK.getInstance().onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		U8SDK.getInstance().onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		U8SDK.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code, result code and data reach U8SDK unchanged after the activity's own
		// handling.
		U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
