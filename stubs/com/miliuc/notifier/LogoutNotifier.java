// Stand-in for the channel SDK's sign-out answer.
package com.miliuc.notifier;

public interface LogoutNotifier {
	void onSuccess();

	void onFailed(String msg, String info);
}
