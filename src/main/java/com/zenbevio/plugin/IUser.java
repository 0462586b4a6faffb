package com.zenbevio.plugin;

import org.json.JSONException;

/**
 * getParameters declares JSONException, so every caller must catch it or rethrow it.
 */
public interface IUser {
	int PLUGIN_TYPE = Constants.PLUGIN_TYPE_USER;
	
	//返回 sdk 对应渠道versionCode和versionName
	String getVersionCode();
	/**
	 * Returned as a String, the same as getVersionCode.
	 */
	String getVersionName();

	// 初始化 sdk
	void init();

	// 登陆
	void login();

	// 注销
	void logout();

	// 显示浮点球&个人中心
	void openCenter();

	// 切换账号
	void switchLogin();
	
	// 退出
	void exit();

	// 是否支持某个功能
	boolean isSupport(String key);
	
	// 获取用户的唯一id
	String getUserID();

	// 返回 openID
	String getOpenID();

	// 返回 openkey
	String getOpenKey();

	// 返回 sessionID
	String getSessionID();

	// 返回 accessToken
	String getAccessToken();

	// 返回 pf
	String getPf();

	// 返回 pfKey
	String getPfKey();

	// 返回渠道名称
	String getChannelName();

	// 返回插件版本号
	String getPluginVersion();

	// 返回SDK框架版本号
	String getSDKVersion();

	// 获取sdk其他参数
	String getParameters() throws JSONException;

	//提交游戏数据给渠道
	void submitExtraData(String roleId, String roleName, String roleLevel,
			String serverId, String serverName);
	
	//创建角色
	void onCreateRole(String roleId, String roleName, String serverId,
			String serverName, String roleLevel);
	
	void onLogSelectServer(String roleLevel, String serverId);
	
	void onUpgrade(String roleLevel, String serverId);
		
	//通知登陆完成
	void LogLoginFinish(String extras);
	
	// 防沉迷查询
	void queryAntiAddiction();
	// 实名注册 
	void realNameRegister();
	
	//QQ 与微信登录
	void loginQQ();
	void loginWeChat();
}
