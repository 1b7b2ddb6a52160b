// Stand-in for the channel SDK's billing: logs the order under the tag "miliuc" and answers unpaid,
// unless a test has called setPaid(true).
package com.miliuc;

import android.app.Activity;
import android.util.Log;

import com.miliuc.entity.GameRoleInfo;
import com.miliuc.entity.OrderInfo;

import java.util.UUID;

public class Payment {

	private static final Payment instance = new Payment();

	private boolean paid = false;

	public static Payment getInstance() {
		return instance;
	}

	/** For tests only: whether the next orders are paid. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		Log.d("miliuc", "pay " + orderInfo + " role " + roleInfo);
		if (paid) {
			Platform.getInstance().getPayNotifier().onSuccess(UUID.randomUUID().toString(),
					orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
		} else {
			Platform.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid",
					orderInfo.getExtrasParams());
		}
	}
}
