// Stand-in for the channel SDK's exit answer.
package com.miliuc.notifier;

public interface ExitNotifier {
	void onSuccess();

	void onFailed(String reason, String info);
}
