// Stand-in for the channel SDK's settings: the orientation and the notifiers that carry its answers.
package com.miliuc;

import com.miliuc.notifier.ExitNotifier;
import com.miliuc.notifier.InitNotifier;
import com.miliuc.notifier.LoginNotifier;
import com.miliuc.notifier.LogoutNotifier;
import com.miliuc.notifier.PayNotifier;
import com.miliuc.notifier.SwitchAccountNotifier;

public class Platform {

	private static final Platform instance = new Platform();

	private boolean isLandScape;
	private InitNotifier initNotifier;
	private LoginNotifier loginNotifier;
	private LogoutNotifier logoutNotifier;
	private SwitchAccountNotifier switchAccountNotifier;
	private PayNotifier payNotifier;
	private ExitNotifier exitNotifier;

	public static Platform getInstance() {
		return instance;
	}

	public void setIsLandScape(boolean isLandScape) {
		this.isLandScape = isLandScape;
	}

	/** The stand-in has no exit dialog of its own. */
	public boolean isShowExitDialog() {
		return false;
	}

	public Platform setInitNotifier(InitNotifier notifier) {
		initNotifier = notifier;
		return this;
	}

	public Platform setLoginNotifier(LoginNotifier notifier) {
		loginNotifier = notifier;
		return this;
	}

	public Platform setLogoutNotifier(LogoutNotifier notifier) {
		logoutNotifier = notifier;
		return this;
	}

	public Platform setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
		switchAccountNotifier = notifier;
		return this;
	}

	public Platform setPayNotifier(PayNotifier notifier) {
		payNotifier = notifier;
		return this;
	}

	public Platform setExitNotifier(ExitNotifier notifier) {
		exitNotifier = notifier;
		return this;
	}

	public InitNotifier getInitNotifier() {
		return initNotifier;
	}

	public LoginNotifier getLoginNotifier() {
		return loginNotifier;
	}

	public LogoutNotifier getLogoutNotifier() {
		return logoutNotifier;
	}

	/** The channel's own account menu answers here; tests use it in the menu's place. */
	public SwitchAccountNotifier getSwitchAccountNotifier() {
		return switchAccountNotifier;
	}

	public PayNotifier getPayNotifier() {
		return payNotifier;
	}

	public ExitNotifier getExitNotifier() {
		return exitNotifier;
	}
}
