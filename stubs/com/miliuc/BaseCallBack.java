// Stand-in for the channel SDK's answer to an extension function call.
package com.miliuc;

public interface BaseCallBack {
	void onSuccess(Object... result);

	void onFailed(Object... result);
}
