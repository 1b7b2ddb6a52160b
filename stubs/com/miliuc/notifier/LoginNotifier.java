// Stand-in for the channel SDK's sign-in answer.
package com.miliuc.notifier;

import com.miliuc.entity.UserInfo;

public interface LoginNotifier {
	void onSuccess(UserInfo userInfo);

	void onCancel();

	void onFailed(String msg, String info);
}
