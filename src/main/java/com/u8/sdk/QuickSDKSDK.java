/*
 * Adapts U8SDK calls for init, login, logout, exit, pay and role data to the Platform, User,
 * Payment and Sdk singletons, and routes their notifier callbacks back into U8SDK. InitSDK must
 * run first, because it stores the activity that every other method uses and registers the
 * lifecycle forwarding and the notifiers. A login success packs the user's ids into a JSON string
 * for U8SDK and, for one package name, starts real-name checks. Those checks query extended
 * function 105 on a timer. Using play minutes kept per uid in private SharedPreferences, they show
 * a dialog that ends the process once a limit is passed.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.miliuc.BaseCallBack;
import com.miliuc.Extend;
import com.miliuc.Payment;
import com.miliuc.Platform;
import com.miliuc.Sdk;
import com.miliuc.User;
import com.miliuc.entity.GameRoleInfo;
import com.miliuc.entity.OrderInfo;
import com.miliuc.entity.UserInfo;
import com.miliuc.notifier.ExitNotifier;
import com.miliuc.notifier.InitNotifier;
import com.miliuc.notifier.LoginNotifier;
import com.miliuc.notifier.LogoutNotifier;
import com.miliuc.notifier.PayNotifier;
import com.miliuc.notifier.SwitchAccountNotifier;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickSDKSDK {

	private static QuickSDKSDK mInstance = null;
	private static String TAG_LOG = "QuickSDKSDK";
	enum SDKState {
		StateDefault, StateIniting, StateInited, StateLogin, StateLogined
	}

	private SDKState mState = SDKState.StateDefault;

	private Activity mActivity = null;
	private boolean isLandscape = true;

	/**
	 * Lazily creates the single instance on first use; all state below, including the real-name
	 * timer and play counters, lives on that one object.
	 */
	public static QuickSDKSDK GetInstance() {
		if (mInstance == null) {
			mInstance = new QuickSDKSDK();
		}
		return mInstance;
	}

	private QuickSDKSDK() {

	}

	/**
	 * Runs only once, from StateDefault; any later call returns at the guard. The init notifier
	 * later moves the state to StateInited, and the failure path leaves it at StateIniting, so a
	 * retry also returns early.
	 */
	public void InitSDK(Activity act, SDKParams params) {
		Log("InitSDK +++");
		if (mState != SDKState.StateDefault) {
			return;
		}


		// Each lifecycle event is forwarded to Sdk with the stored activity; start, restart,
		// resume, pause and stop also drive the play-time counter through
		// RealName_ApplicationCallback.
		U8SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

			@Override
			public void onDestroy() {
			}

			@Override
			public void onStart() {
				super.onStart();
				Log("onStart+++");
				Sdk.getInstance().onStart(mActivity);
				RealName_ApplicationCallback("onStart");
				Log("onStart---");
			}

			@Override
			public void onRestart() {
				super.onRestart();
				Log("onRestart+++");
				Sdk.getInstance().onRestart(mActivity);
				RealName_ApplicationCallback("onRestart");
				Log("onRestart---");
			}

			@Override
			public void onPause() {
				super.onPause();
				Log("onPause+++");
				Sdk.getInstance().onPause(mActivity);
				RealName_ApplicationCallback("onPause");
				Log("onPause---");
			}

			@Override
			public void onResume() {
				super.onResume();
				Log("onResume+++");
				Sdk.getInstance().onResume(mActivity);
				RealName_ApplicationCallback("onResume");
				Log("onResume---");
			}

			@Override
			public void onStop() {
				Log("onStop+++");
				Sdk.getInstance().onStop(mActivity);
				RealName_ApplicationCallback("onStop");
				Log("onStop---");
				super.onStop();
			}

			@Override
			public void onNewIntent(Intent intent) {
				super.onNewIntent(intent);
				Sdk.getInstance().onNewIntent(intent);
			}

			@Override
			public void onActivityResult(int requestCode, int resultCode,
					Intent data) {
				Sdk.getInstance().onActivityResult(mActivity, requestCode,
						resultCode, data);
			}

		});

		mState = SDKState.StateIniting;
		mActivity = act;
		// Reads orientation and the product code and key from the params; these three keys must be
		// present for the channel init below.
		isLandscape = params.getBoolean("IsLandscape");

		mProductCode = params.getString("ProductCode");
		mProductKey = params.getString("ProductKey");



		// Orientation and notifiers are set before Sdk.init so that the init result reaches the
		// init notifier, which is the only place mState becomes StateInited.
		Platform.getInstance().setIsLandScape(isLandscape);

		// 设置监听器
		initQkNotifiers();

		Sdk.getInstance().init(mActivity, mProductCode, mProductKey); 

		Sdk.getInstance().onCreate(mActivity);
		Log("InitSDK ---");
	}

	/**
	 * After a successful account switch has already passed a login result to U8SDK, the next Login
	 * call only clears isChangeAccount and does not open the channel login.
	 */
	public void Login() {
		Log("Login +++");

		if (isChangeAccount){
			isChangeAccount = false;
			return;
	}

		User.getInstance().login(mActivity);
	}

	public void Logout() {
		Log("Logout +++");
		User.getInstance().logout(mActivity);
	}

	/**
	 * Both branches make the same exit call; a successful exit finishes mActivity through the exit
	 * notifier.
	 */
	public void exit() {
		Log("exit +++");
    	if(Platform.getInstance().isShowExitDialog()) {
    		Sdk.getInstance().exit(mActivity);
    	} else {
    		Sdk.getInstance().exit(mActivity);
    	}
	}

	/**
	 * Set by the switch-account notifier and cleared by the next Login call.
	 */
	boolean isChangeAccount = false;
	PayParams mCurPayPara = null;
	//启动支付
	public void pay(PayParams pay) {

		try {

			// Kept in a field so the order being paid is still reachable after this call returns.
			mCurPayPara = pay;

			String _roleid = mCurPayPara.getRoleId();
			// The role id is rewritten the same way here and in submitExtraData, so both calls
			// report matching ids.
			String CP_role_id = CodePlayerId(_roleid);
			String _zoneid = mCurPayPara.getServerId();
			String _zonename = mCurPayPara.getServerName();
			String _rolename = mCurPayPara.getRoleName();
			int _rolelevel = mCurPayPara.getRoleLevel();
			String _vip = mCurPayPara.getVip();
			long _balance = mCurPayPara.getDiamondNum();

			//角色信息
			GameRoleInfo gameRoleInfo = new GameRoleInfo();
			gameRoleInfo.setServerID(_zoneid);
			gameRoleInfo.setServerName(_zonename);
			gameRoleInfo.setGameRoleName(_rolename);
			gameRoleInfo.setGameRoleID(CP_role_id);
			gameRoleInfo.setGameUserLevel(_rolelevel + "");
			gameRoleInfo.setVipLevel(_vip);
			gameRoleInfo.setGameBalance(_balance + "");
			gameRoleInfo.setPartyName("");



			OrderInfo orderInfo = new OrderInfo();
			orderInfo.setCpOrderID(mCurPayPara.getOrderID());
			orderInfo.setGoodsName("宝石");
			orderInfo.setCount(mCurPayPara.getBuyNum());
			// The price is divided by 100 before it is sent; for example, a price of 600 gives an
			// amount of 6.
			orderInfo.setAmount(mCurPayPara.getPrice() / 100);
			orderInfo.setGoodsID("101");
			// The CP order id is sent both as the order id and as the extras params, so pay
			// callbacks carry it back as cpOrderID and addition.
			orderInfo.setExtrasParams(mCurPayPara.getOrderID());

			Payment.getInstance().pay(mActivity, orderInfo, gameRoleInfo);


		}
		catch (Exception e)
		{
		}
	
		
		
	}

	//设置游戏角色信息
	public void submitExtraData(UserExtraData extradata){

		// Builds a GameRoleInfo from U8SDK's extra data and reports it to the channel user module;
		// fields the extra data lacks are filled with fixed values.
		String CP_role_id = CodePlayerId(extradata.getRoleID());

		//角色信息
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(extradata.getServerID() + "");
		gameRoleInfo.setServerName(extradata.getServerName());
		gameRoleInfo.setGameRoleName(extradata.getRoleName());
		gameRoleInfo.setGameRoleID(CP_role_id);
		gameRoleInfo.setGameUserLevel(extradata.getRoleLevel() + "");
		gameRoleInfo.setVipLevel("1");
		gameRoleInfo.setGameBalance(extradata.getMoneyNum() + "");
		gameRoleInfo.setGameUserLevel(extradata.getRoleLevel() + "");
		gameRoleInfo.setPartyName("");
		gameRoleInfo.setRoleCreateTime("1536659552");
		gameRoleInfo.setPartyId("1100");
		gameRoleInfo.setGameRoleGender("男");
		gameRoleInfo.setGameRolePower("1");
		gameRoleInfo.setPartyRoleId("1");
		gameRoleInfo.setPartyRoleName("无");
		gameRoleInfo.setProfessionId("1");
		gameRoleInfo.setProfession("无");
		gameRoleInfo.setFriendlist("无");
		// Only data type 2 is reported as role creation; any other type is sent as a plain role
		// update.
		boolean isCreateRole = extradata.getDataType() == 2;

		User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo,isCreateRole);

	}

	/**
	 * Registers one listener per channel event through chained setters; each callback logs, may
	 * show a toast, and passes the result on to U8SDK.
	 */
	private void initQkNotifiers() {
		Platform.getInstance().setInitNotifier(new InitNotifier() {

				@Override
				public void onSuccess() {
					Log("初始化成功");
					mState = SDKState.StateInited;
				}

				@Override
				public void onFailed(String msg, String info) {
					Log("初始化失败:" + msg);
					ShowTaost("初始化失败:" + msg);
				}
			})
			.setLoginNotifier(new LoginNotifier() {

				@Override
				public void onSuccess(UserInfo userInfo) {
					if (userInfo != null) {
						Log("登陆成功\n\rUserID:  " + userInfo.getUID()
								+ "\n\rUserName:  " + userInfo.getUserName());

						// The packed JSON token goes to U8SDK first, then the real-name check
						// starts; it is skipped when userInfo is null.
						String pack_token = GetTokenPackData(userInfo);
						U8SDK.getInstance().onLoginResult(pack_token);
						Start_VerifyRealName();
					} 


				}


				@Override
				public void onCancel() {
					Log("取消登陆");
				}

				@Override
				public void onFailed(String msg, String info) {
					Log("登陆失败:" + msg);
					ShowTaost("登录失败，请重试");
				}
			})

			.setLogoutNotifier(new LogoutNotifier() {

				@Override
				public void onSuccess() {
					Log("注销成功");
					 ShowTaost("登录失败，请重试");
					 U8SDK.getInstance().onLogout();
				}

				@Override
				public void onFailed(String msg, String info) {
					Log("注销失败:" + msg);
					ShowTaost("注销失败:" + msg);
				}
			})

			.setSwitchAccountNotifier(new SwitchAccountNotifier() {

				@Override
				public void onSuccess(UserInfo userInfo) {
					if (userInfo != null) {

						// The flag makes the next Login call return early, because onLoginResult
						// below already reports the new account after the logout.
						isChangeAccount = true;
						U8SDK.getInstance().onLogout();

						Log("切换账号成功\n\rUserID:  " + userInfo.getUID()
								+ "\n\rUserName:  " + userInfo.getUserName());
						String pack_token = GetTokenPackData(userInfo);
						U8SDK.getInstance().onLoginResult(pack_token);

					}
				}

				@Override
				public void onFailed(String msg, String info) {
					Log("切换账号失败:" + msg);
					ShowTaost("切换账号失败:" + msg);
				}

				@Override
				public void onCancel() {
					Log("取消切换账号");
					ShowTaost("取消切换账号");
				}
			})

			.setPayNotifier(new PayNotifier() {

				@Override
				public void onSuccess(String sdkOrderID, String cpOrderID,
									  String addition) {
					Log("支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID + ",extrasParams:" + (addition==null?"":addition));
					// A success sends result code 10 and then a pay result; failure and cancel
					// both send code 11 with the cpOrderID in the message.
					U8SDK.getInstance().onResult(10, "支付成功");
					PayResult result = new PayResult();
					U8SDK.getInstance().onPayResult(result);
				}

				@Override
				public void onFailed(String cpOrderID, String msg, String addition) {
					Log("支付失败:" + "pay failed" + ",cpOrderID:" + cpOrderID + ",message:" + msg);
					U8SDK.getInstance().onResult(11, "支付失败:" + "pay failed" + ",cpOrderID:" + cpOrderID + ",message:" + msg);
				}

				@Override
				public void onCancel(String cpOrderID) {
					Log("支付取消，cpOrderID:" + cpOrderID);
					U8SDK.getInstance().onResult(11, "支付取消，cpOrderID:" + cpOrderID);
				}
			})

			.setExitNotifier(new ExitNotifier() {

				@Override
				public void onSuccess(){
					mActivity.finish();
				}

				@Override
				public void onFailed(String reason, String info) {
					Log("退出失败：" + reason);
				}
			});
	}

	/**
	 * Replaces every '#' in the role id with "SHARP"; for example, "12#3" becomes "12SHARP3".
	 */
	private String CodePlayerId(String CP_role_id)
	{
		return CP_role_id.replace("#","SHARP");
	}

	private boolean CheckNetwork(){
		if (!SDKTools.isNetworkAvailable(U8SDK.getInstance().getContext())) {
			U8SDK.getInstance().onResult(0,"The network now is unavailable");
			return false;
		}
		return true;
	}


    private void Log(String txt){
        Log.d(TAG_LOG,txt);
    }

	private String mProductCode = "";
	private String mProductKey = "";

	/**
	 * Shows the toast through U8SDK.runOnMainThread, so a toast is always made on the main thread.
	 */
	private void ShowTaost(final String stText) {
		U8SDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
               Toast.makeText(mActivity, stText, Toast.LENGTH_SHORT).show();
		    }
	    });
	}

	/**
	 * Returns a JSON string with the keys chnid, uid, token and "channeltoken()"; if any put
	 * throws, the exception is swallowed and an empty string is returned.
	 */
	private String GetTokenPackData(UserInfo userInfo){

		String pack_token = "";

		try{
			JSONObject _obj = new JSONObject();
			_obj.put("chnid",Extend.getInstance().getChannelType());
			_obj.put("uid", userInfo.getUID());
			_obj.put("token", userInfo.getToken());
			_obj.put("channeltoken()", userInfo.getChannelToken());

			pack_token = _obj.toString();
		}
		catch (Exception err){

		}

		return pack_token;
	}



	/**
	 *	实名制
	 */

	// 定时调用
	int mRealName_DelayMiliseconds = 15 * 60 * 1000; // 900秒
	/**
	 * Cleared by RealName_AlertToExit, which stops the periodic check from reposting itself after
	 * the current run.
	 */
	boolean mRealName_IsAutoPostRunnable = true;
	/**
	 * new Handler() binds to the looper of the thread that builds the singleton, so that thread
	 * must have a Looper and the runnable runs there.
	 */
	Handler mRealName_AutoPostHandler = new Handler();
	/**
	 * Runs a check, then reposts itself after mRealName_DelayMiliseconds, which is 15 * 60 * 1000
	 * = 900000 ms, for as long as the flag is true.
	 */
	Runnable mRealName_AutoPostRunnable = new Runnable() {
		@Override
		public void run() {
			QuickSDKSDK.GetInstance().verifyRealName();

			// 延迟一段时间再进行调用
			if (QuickSDKSDK.GetInstance().mRealName_IsAutoPostRunnable){
				mRealName_AutoPostHandler.postDelayed(this, mRealName_DelayMiliseconds);
			}
		}
	};

	private void Start_VerifyRealName(){

		String app = mActivity.getPackageName();
		Log("[Start_VerifyRealName] " + app);

		// Returns before any scheduling unless the app's package name matches this one value
		// exactly.
		if (!"com.pritatec.rich.huawei".equals(app)){
			return;
		}

		// 首次定时调用延迟180秒
		mRealName_AutoPostHandler.postDelayed(mRealName_AutoPostRunnable, 3L * 60L * 1000L);

		// Runs one check now; the posted runnable first runs after 180000 ms and then repeats
		// every 900000 ms.
		verifyRealName();

	}

	/**
	 * The query runs on the UI thread of mActivity and only if function 105 is supported. An
	 * unsupported function, a failed callback or an empty result leaves everything unchanged.
	 */
	private void verifyRealName() {

		Log("[verifyRealName] +++");

		final Activity activity = mActivity;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 105: 查询实名及防沉迷信息的扩展接口
				if (Extend.getInstance().isFunctionSupported(105)) {
					Extend.getInstance().callFunctionWithParamsCallBack(activity, 105, new BaseCallBack() {
						@Override
						public void onFailed(Object... results) {
						}

						@Override
						public void onSuccess(Object... results) {
							if (results == null || results.length <= 0) {
								return;
							}
							// The first result is cast to JSONObject; any missing key below throws
							// JSONException, which is caught, so nothing is written or shown.
							JSONObject result = (JSONObject) results[0];

							Log.d("json", "[verifyRealName] ==========" + result.toString());

							try {

								String uid = result.getString("uid");
								int age = result.getInt("age");
								boolean realName = result.getBoolean("realName");
								boolean resumeGame = result.getBoolean("resumeGame");
								String other = result.getString("other");

								if (uid == null || "".equals(uid)) return;

								// The checks run in this order: a refused resume exits at once,
								// verified minors face daily and hourly limits, and unverified
								// players face a total limit.
								if (!resumeGame){
									RealName_WritePlayedMinutes();
									RealName_AlertToExit(
											"未成年人保护提示",
											"根据防沉迷规则,您无法继续游戏,请进行实名认证，并请合理安排游戏时间,劳逸结合"
									);
								}
								else if (realName){ // 进行了实名认证

									if (age > 0 && age < 18){ // 未到成年人年龄

										// Makes uid the tracked player before reading minutes,
										// because RealName_GetPlayedMinutes reads by the tracked
										// uid field, not by its argument.
										RealName_CheckToResetPlay(uid);

										int[] minutes = RealName_GetPlayedMinutes(uid);
										float todayHours = minutes[1] / 60.0f;
										// The limit is strict: 95 minutes today gives about 1.58
										// hours and exits, while 90 minutes gives exactly 1.5 and
										// continues.
										if (todayHours > 1.5f){
											RealName_WritePlayedMinutes();
											RealName_AlertToExit(
													"未成年人保护提示",
													"您今日累计游戏时间已经超过1.5个小时,根据防沉迷规则,您今日无法继续游戏,请合理安排游戏时间,劳逸结合."
											);
											return;
										}

										int hh24 = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
										// Hours 22 and 23 and 0 through 7 block play; for example,
										// 21 passes while 22 and 7 exit.
										if (hh24 >= 22 || hh24 < 8){
											RealName_WritePlayedMinutes();
											RealName_AlertToExit(
													"未成年人保护提示",
													"暂时不能进入游戏,根据防沉迷规则,在每日22:00-次日8:00无法进入游戏,您下次可进入时间为明日8:00,请合理安排游戏时间,劳逸结合."
											);
											return;
										}

									}
									else{
										// Age 0 or 18 and above passes. Setting an empty uid flushes
										// the current player, and afterwards no minutes are
										// written, since writes skip an empty uid.
										RealName_CheckToResetPlay("");
										return;
									}

								}
								else{ // 未进行实名认证

									// When other holds this rate-limit message, the answer is
									// ignored and tracking is left as it is.
									if ("查询频繁！请相隔15分钟调用一次".equals(other)){
										return;
									}

									RealName_CheckToResetPlay(uid);

									int[] minutes = RealName_GetPlayedMinutes(uid);
									// Total stored minutes plus the current session must exceed
									// 60; exactly 60 still passes.
									if (minutes[0] > 60){
										RealName_WritePlayedMinutes();
										RealName_AlertToExit(
												"未成年人保护提示",
												"您尚未进行实名认证，累计游戏时间已经超过1个小时,根据防沉迷规则，您无法继续游戏,请合理安排游戏时间,劳逸结合."
										);
									}
								}

							}
							catch (JSONException err){

							}

						}

					});
				}
			}
		});


	}

	// 处理回调
	private void RealName_ApplicationCallback(final String act){
		// Start, restart and resume begin a timing span. Pause and stop write the span once; the
		// flag stays false after the first, so onPause followed by onStop writes only once.
		// Nothing changes while no player is tracked.
		GetInstance().mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				Log("[RealName_ApplicationCallback] +++++" + act);
				Log("[RealName_ApplicationCallback] +++++22 mRealName_Play_IsTiming = " + mRealName_Play_IsTiming);

				if ("onStart".equals(act) ||  "onRestart".equals(act) ||  "onResume".equals(act) ){

					mRealName_Play_IsTiming = true;

					Log("[RealName_ApplicationCallback] set mRealName_Play_BeginTime");
					mRealName_Play_BeginTime = new Date();

				}
				else{

					// With no tracked uid, pause and stop return here and leave the timing flag
					// untouched.
					if (mRealName_Play_Uid==null || mRealName_Play_Uid.length()==0){
						Log("[RealName_ApplicationCallback] mRealName_Play_Uid is null or empty");
						return;
					}

					if ("onPause".equals(act) || "onStop".equals(act) ){

						Log("[RealName_ApplicationCallback] +++++33");

						if (mRealName_Play_IsTiming) {
							RealName_WritePlayedMinutes();
						}
						mRealName_Play_IsTiming = false;
					}
					else{

						Log("[RealName_ApplicationCallback] +++++55");

					}

				}

			}
		});
	}

	// 玩家当前玩多长时间了
	Date mRealName_Play_BeginTime = new Date();
	/**
	 * The uid whose minutes are counted; empty means no player is tracked and all writes are
	 * skipped.
	 */
	String mRealName_Play_Uid = "";
	boolean mRealName_Play_IsTiming = true;

	// 将玩的时间写入到文件中
	private void RealName_WritePlayedMinutes(){

		// Adds the minutes since mRealName_Play_BeginTime to the stored counts of the tracked uid
		// and saves them.
		if (mRealName_Play_Uid==null || mRealName_Play_Uid.length()==0){
			return;
		}

		long l = (new Date()).getTime() - mRealName_Play_BeginTime.getTime();
		Log("[RealName_WritePlayedMinutes] l = " + l);

		// Whole minutes, rounded down; for example, 150000 ms gives 2.
		int offset = (int) (l / (1000 * 60));
		Log("[RealName_WritePlayedMinutes] offset = " + offset);

		// Spans shorter than one full minute are not written.
		if (offset<=0) return;

		int[] minutes = RealName_GetPlayedMinutes(mRealName_Play_Uid);
		RealName_WritePlayedMinutes(mRealName_Play_Uid, minutes[0], minutes[1]);
	}

	// 检查 mRealName_Play_Uid 是不是要select 的
	private void RealName_CheckToResetPlay(String uid){

		Log("[RealName_CheckToResetPlay] +++ uid = " + uid);

		// The first uid seen starts a new span. A different uid first saves the old player's
		// counts, including the open span, and then restarts the span for the new uid.
		if (mRealName_Play_Uid==null || mRealName_Play_Uid.length()==0) {
			mRealName_Play_Uid = uid;

			Log("[RealName_CheckToResetPlay] 1 set mRealName_Play_BeginTime");
			mRealName_Play_BeginTime = new Date();
		}
		else{

			if (!mRealName_Play_Uid.equals(uid)){

				int[] minutes = RealName_GetPlayedMinutes(mRealName_Play_Uid);
				RealName_WritePlayedMinutes(mRealName_Play_Uid, minutes[0], minutes[1]);

				mRealName_Play_Uid = uid;

				Log("[RealName_CheckToResetPlay] 2 set mRealName_Play_BeginTime");
				mRealName_Play_BeginTime = new Date();

			}

		}

	}

	// 根据 uid 来返回 另外一个 int 数组 返回玩的时间
	private int[] RealName_GetPlayedMinutes(String uid){

		Log("[RealName_GetPlayedMinutes] +++");

		if (uid==null || uid.length()==0){
			return new int[]{0,0};
		}

		// Returns the stored total and today counts, each plus the whole minutes of the open span;
		// an empty uid gives {0, 0} without reading storage.
		int[] minutes = RealName_ReadPlayedMinutes(mRealName_Play_Uid);

		long l = (new Date()).getTime() - mRealName_Play_BeginTime.getTime();
		Log("[RealName_GetPlayedMinutes] l = " + l);
		int offset = (int) (l / (1000 * 60));
		Log("[RealName_GetPlayedMinutes] offset = " + offset);

		minutes[0] += offset;
		minutes[1] += offset;

		Log("[RealName_GetPlayedMinutes] uid = " + uid);
		Log("[RealName_GetPlayedMinutes] totalMinutes = " + minutes[0]);
		Log("[RealName_GetPlayedMinutes] todayMinutes = " + minutes[1]);

		return minutes;

	}
	
	// 将玩的时间写入到文件中
	private void RealName_WritePlayedMinutes(String uid, int totalMinutes, int todayMinutes){

		Log("[RealName_WritePlayedMinutes] +++");
		Log("[RealName_WritePlayedMinutes] uid = " + uid);
		Log("[RealName_WritePlayedMinutes] totalMinutes = " + totalMinutes);
		Log("[RealName_WritePlayedMinutes] todayMinutes = " + todayMinutes);

		// The total is stored under the uid itself and today's count under RealName_GetTodayKey.
		// commit writes synchronously, so the counts are saved before the exit dialog can end the
		// process.
		SharedPreferences sp = mActivity.getSharedPreferences("_QuickSDKSDK_HuaWei.if", Context.MODE_PRIVATE);
		//创建编辑器
		SharedPreferences.Editor editor = sp.edit();
		//存入数据
		editor.putInt(uid, totalMinutes);
		editor.putInt(RealName_GetTodayKey(uid), todayMinutes);
		//提交修改
		editor.commit();

	}

	private String RealName_GetTodayKey(String uid){

		// The key is the uid, an underscore, then today's date formatted as yyyy-MM-dd, so the
		// daily count starts from 0 on each new date.
		return uid + "_" + (new SimpleDateFormat("yyyy-MM-dd")).format(new Date());

	}

	// 从文件中将玩的时间读取出来
	private int[] RealName_ReadPlayedMinutes(String uid){

		SharedPreferences sp = mActivity.getSharedPreferences("_QuickSDKSDK_HuaWei.if", Context.MODE_PRIVATE);

		// A uid with nothing stored reads as 0 for both counts.
		int totalMinutes = sp.getInt(uid, 0);
		int todayMinutes = sp.getInt(RealName_GetTodayKey(uid), 0);
		int[] minutes = new int[]{totalMinutes, todayMinutes};

		Log("[RealName_ReadPlayedMinutes] +++");
		Log("[RealName_ReadPlayedMinutes] uid = " + uid);
		Log("[RealName_ReadPlayedMinutes] totalMinutes = " + totalMinutes);
		Log("[RealName_ReadPlayedMinutes] todayMinutes = " + todayMinutes);

		return minutes;

	}

	/**
	 * 弹出退出对话框
	 */
	private void RealName_AlertToExit(String title,String message) {

		// Stops the periodic check before the dialog appears.
		GetInstance().mRealName_IsAutoPostRunnable = false;

		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming ends the whole process, not only the activity.
				System.exit(0);
			}
		});
		// Not cancelable, so back or an outside tap cannot dismiss it; the only way on is the exit
		// button.
		builder.setCancelable(false);
		builder.show();

	}
}
