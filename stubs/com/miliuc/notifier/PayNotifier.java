// Stand-in for the channel SDK's billing answer.
package com.miliuc.notifier;

public interface PayNotifier {
	void onSuccess(String sdkOrderID, String cpOrderID, String addition);

	void onFailed(String cpOrderID, String msg, String addition);

	void onCancel(String cpOrderID);
}
