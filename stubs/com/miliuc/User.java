// Stand-in for the channel SDK's sign-in service: login signs in a guest with a new uid and token,
// logout signs out, and role data is logged under the tag "miliuc".
package com.miliuc;

import android.app.Activity;
import android.util.Log;

import com.miliuc.entity.GameRoleInfo;
import com.miliuc.entity.UserInfo;

import java.util.UUID;

public class User {

	private static final User instance = new User();

	private UserInfo userInfo;

	public static User getInstance() {
		return instance;
	}

	public void login(Activity activity) {
		userInfo = new UserInfo(UUID.randomUUID().toString(), "guest", UUID.randomUUID().toString());
		Platform.getInstance().getLoginNotifier().onSuccess(userInfo);
	}

	public void logout(Activity activity) {
		userInfo = null;
		Platform.getInstance().getLogoutNotifier().onSuccess();
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
		Log.d("miliuc", (isCreateRole ? "create role " : "update role ") + roleInfo);
	}
}
