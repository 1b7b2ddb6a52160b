// Stand-in for the channel SDK's switch-account answer, sent when the player changes account in the channel's own UI.
package com.miliuc.notifier;

import com.miliuc.entity.UserInfo;

public interface SwitchAccountNotifier {
	void onSuccess(UserInfo userInfo);

	void onFailed(String msg, String info);

	void onCancel();
}
