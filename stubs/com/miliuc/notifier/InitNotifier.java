// Stand-in for the channel SDK's init answer.
package com.miliuc.notifier;

public interface InitNotifier {
	void onSuccess();

	void onFailed(String msg, String info);
}
