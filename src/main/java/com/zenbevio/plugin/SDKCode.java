/*
 * Result codes numbered 0 through 30 with no gaps, one per outcome of network, init, login,
 * logout, pay, push alias, parameter, share, update, real-name, anti-addiction and reflection
 * calls. They are static final int constants, so Java copies their values into the classes that
 * use them. Changing a value therefore needs those classes recompiled, or they keep the old
 * number. A new code should take 31 or above so it does not clash with an existing meaning.
 */
package com.zenbevio.plugin;

public class SDKCode {
	/**
	 * Zero means no network, not success, so a zero result must not be treated as a success check.
	 */
	public final static int CODE_NO_NETWORK = 0;	// 没有网络
	public final static int CODE_INIT_SUCCESS = 1;	// 初始化成功
	public final static int CODE_INIT_FAIL = 2;	// 初始化失败
	public final static int CODE_UNINIT = 3;	// 未初始化或初始化中
	public final static int CODE_LOGIN_SUCCESS = 4;	// 登录成功
	public final static int CODE_LOGIN_FAIL = 5;		// 登录失败
	public final static int CODE_LOGIN_CANCEL = 6;	// 登录取消
	public final static int CODE_UNLOGIN = 7;	// 未登录
	public final static int CODE_LOGOUT_SUCCESS = 8;	// 注销成功
	public final static int CODE_LOGOUT_FAIL = 9;	// 注销失败
	public final static int CODE_PAY_SUCCESS = 10;	// 支付成功
	public final static int CODE_PAY_FAIL = 11;	// 支付失败
	public final static int CODE_ACTION_RET_OPEN_CENTER = 12;
	public final static int CODE_ACTION_WXREFRESH_TOKEN = 13;	//微信刷新Token
	public final static int CODE_PAY_CANCEL = 14;	//用户取消付款
	public final static int CODE_PAY_TIMEOUT = 15;	// 支付超时
	
	//推送别名添加/移除
	public final static int CODE_ALIAS_ADD_SUC=16;
	public final static int CODE_ALIAS_ADD_FAIL=17;
	public final static int CODE_ALIAS_REMOVE_SUC=18;
	public final static int CODE_ALIAS_REMOVE_FAIL=19;
	
	public final static int CODE_PUSH_MSG_RECIEVED=20;
	public final static int CODE_PARAM_ERROR = 21;	//传入参数有问题
	public final static int CODE_PARAM_NOT_COMPLETE = 22;	//传入的参数不足
	
	//分享相关
	public final static int CODE_SHARE_SUCCESS=23;
	public final static int CODE_SHARE_FAILED=24;
	
	//更新相关
	public final static int CODE_UPDATE_SUCCESS=25;
	public final static int CODE_UPDATE_FAILED=26;
	
	//实名注册结果
	public final static int CODE_REAL_NAME_REG_SUC=27;
	public final static int CODE_REAL_NAME_REG_FAILED=28;
	
	//防沉迷查询结果
	public final static int CODE_ADDICTION_ANTI_RESULT = 29;
	//反射方式调用plugin
	public final static int CODE_REFLECT_MSG = 30;
}
