// Stand-in for the channel SDK's extension functions: only 105, the real-name and play-time query,
// answered for the signed-in user as an unverified player who may go on, unless a test has called
// setRealNameAnswer.
package com.miliuc;

import android.app.Activity;

import com.miliuc.entity.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class Extend {

	public static final int CHANNEL_TYPE = 9999;

	private static final Extend instance = new Extend();

	private int age = 0;
	private boolean realName = false;
	private boolean resumeGame = true;
	private String other = "";

	public static Extend getInstance() {
		return instance;
	}

	public int getChannelType() {
		return CHANNEL_TYPE;
	}

	public boolean isFunctionSupported(int functionId) {
		return functionId == 105;
	}

	/** For tests only: the answer to the next 105 queries. */
	public void setRealNameAnswer(int age, boolean realName, boolean resumeGame, String other) {
		this.age = age;
		this.realName = realName;
		this.resumeGame = resumeGame;
		this.other = other;
	}

	public void callFunctionWithParamsCallBack(Activity activity, int functionId, BaseCallBack callBack) {
		UserInfo user = User.getInstance().getUserInfo();
		if (!isFunctionSupported(functionId) || user == null) {
			callBack.onFailed("function " + functionId + " not available");
			return;
		}
		try {
			callBack.onSuccess(new JSONObject().put("uid", user.getUID()).put("age", age)
					.put("realName", realName).put("resumeGame", resumeGame).put("other", other));
		} catch (JSONException e) {
			callBack.onFailed(e.getMessage());
		}
	}
}
