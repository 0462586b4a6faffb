/*
 * Hosts the Unity player and bridges it to the SsjjFNSDK platform SDK and to device services. The
 * game side calls the public methods. Most of them forward to the SDK on the UI thread, and
 * results go back to Unity as named callbacks through PhoneTools.CBUnity, often as '|'-separated
 * strings. onCreate starts the SDK, registers the user listener, pushes device info and creates
 * the voice helper, so later calls rely on those steps. Each other lifecycle override forwards to
 * the SDK and then reports a numeric stage code to Unity. A static handler drives the delayed
 * navigation-bar hiding, and both the layout listener and the repeating timer use it.
 */
package com.talnonor.union;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Toast;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.entity.SsjjFNTag;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.lanvelor.fnsdk.platform.FNConfig;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.talnonor.union.config.Config;
import com.talnonor.union.config.CrashCaughtHandler;
import com.talnonor.union.config.IUnityCallBackJava;
import com.talnonor.union.download.DownLoadManager;
import com.talnonor.union.message.EventManager;
import com.talnonor.union.photo.PhotoShot;
import com.talnonor.union.update.UpdateApkManager;
import com.talnonor.union.util.PhoneTools;
import com.talnonor.union.voice.IatVoice;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

@TargetApi(9)
public class UnityMainActivity extends UnityPlayerActivity {
	
	/**
	 * Same object as this, set in onCreate and used as the Context for system services and helper
	 * calls, so those methods must not run before onCreate.
	 */
	private UnityMainActivity _context = null;
	
	public static String SERVER_ID = "";
	/**
	 * Stays 0 until onLoginSucceed or onSwitchUser sets it to 1. Nothing in this class sets it
	 * back to 0, so IsLogin keeps returning 1 after a logout callback.
	 */
	private  int mIsLogin = 0;
	/**
	 * Sent as the fourth '|' field of the login and switch-user payloads. Both callbacks set it to
	 * the text "false".
	 */
	private String mIsSwitchUser;
	private String mUid;

	@SuppressLint("SdCardPath")
	public static String SAVE_PATH = "/sdcard/";
	/**
	 * Copied from FNConfig when SDK init succeeds. Until then both are null, and string
	 * concatenation puts the text "null" into the last two fields of the login payloads.
	 */
	public String mFNId;
	public String mFNTag;
	
	private DownLoadManager mDownLoadManager;
	private IatVoice mIatVoice;
	
	/**
	 * Static, so it is created once per class load and bound to the looper of the thread that
	 * loads the class. It outlives any single activity instance, which is why onDestroy removes
	 * the hide timer from it.
	 */
	private static Handler mHandle = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Keep-screen-on is added to the window before super.onCreate lets the Unity player build
		// its views.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
		super.onCreate(savedInstanceState);
		
		_context = this;
		// Published statically so that showTip, showAlert and other classes reading Config.context
		// use this activity.
		Config.context = _context;

		//隐藏系统栏目
		ShowScreenChange();
		
		mDownLoadManager = new DownLoadManager();
		CrashCaughtHandler.getInstance().init(_context);
		
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});
		
		// Order matters here: SDK init and the user listener come first, then device info goes to
		// Unity, then the voice helper is created. The voice methods below check mIatVoice for
		// null because it only exists after this point.
		StartFNSDK();
		GetDeviceInfo();
		initVoice();
	}
	
	public void getPlatformInfo() {
		// The payload is platform id and tag joined by '|', so id "12" and tag "abc" give
		// "12|abc".
		PhoneTools.CBUnity("PlatformInfo", FNConfig.fn_platformId+"|"+FNConfig.fn_platformTag);
	}
	
	public void StartFNSDK(){
		// Init is started before the user listener is registered. Init reports its result
		// asynchronously through its own listener.
		initFNSDK();
		setUserListener();
	}
	
	//== start the options SDK关于选项的SDK ==============================
	private boolean isSurportFunc(String funcName) {
		return SsjjFNSDK.getInstance().isSurportFunc(funcName);
	}
	
	
	//初始化sdk
	private void initFNSDK() {
		SsjjFNSDK.getInstance().init(this, new SsjjFNInitListener() {

			@Override
			public void onSucceed() {
				// On success the version check starts first, then the platform id and tag are
				// cached for the login payloads, then Unity is told that init finished.
				checkUpdate();
				mFNId = FNConfig.fn_platformId;
				mFNTag = FNConfig.fn_platformTag;
				Config.Log("Unity","初始化蜂鸟值");

				PhoneTools.CBUnity("InitFNSDKOKTip", "");
				Config.Log("Unity","初始化成功");
			}

			@Override
			public void onFailed(String errMsg) {
				// On failure nothing is sent to Unity, so the game never receives InitFNSDKOKTip.
				Config.Log("Unity","初始化失败");
			}
		});
	}
	//设置用户监听
	private void setUserListener() {
		SsjjFNSDK.getInstance().setUserListener(new SsjjFNUserListener(){

			/**
			 * 登录成功，把用户信息回传给Unity
			 */
			@Override
			public void onLoginSucceed(final SsjjFNUser user) {
				// Sends the fixed text "test" to the "message" method of the Unity object named
				// "Driver". This is separate from the LoginResult callback below.
				UnityPlayer.UnitySendMessage("Driver", "message", "test");
				mUid = user.uid;
				mIsLogin = 1;
				mIsSwitchUser = "false";
				String platformName = FNConfig.fn_platformTag;
				// Seven '|' fields in order: name, uid, ext, switch flag, platform tag, cached id,
				// cached tag. Fields five and seven both come from fn_platformTag. For example,
				// name "a", uid "7" and ext "x" give "a|7|x|false|tag|id|tag".
				String tip = user.name + "|" +user.uid + "|" + user.ext +"|" + mIsSwitchUser + "|" + platformName + "|" + mFNId+"|" + mFNTag;

				Config.Log("Unity",tip);
				PhoneTools.CBUnity("LoginResult", tip);
			}

			/**
			 * 登录失败，通知Unity后重新登录
			 */
			@Override
			public void onLoginFailed(String errMsg) {
				// "0" tells Unity the login did not succeed, and login() reopens the SDK login at
				// once. Failure and cancel both loop back to the login screen.
				PhoneTools.CBUnity("LoginResult", "0");
				login();
			}

			/**
			 * 取消登录，通知Unity后重新登录
			 */
			@Override
			public void onLoginCancel() {
				PhoneTools.CBUnity("LoginResult", "0");
				login();
			}

			/**
			 * 切换账号，把新用户信息回传给Unity
			 */
			@Override
			public void onSwitchUser(final SsjjFNUser user) {
				mUid = user.uid;
				mIsLogin =1;
				mIsSwitchUser = "false";
				String platformName = FNConfig.fn_platformTag;
				// Same seven-field layout as the login payload, but sent under SwitchUserCB so
				// Unity can tell a switch from a first login.
				String info = user.name + "|" + user.uid + "|" + user.ext +"|" + mIsSwitchUser + "|" + platformName+  "|" + mFNId+"|" + mFNTag;
				Config.Log("Unity",info);
				PhoneTools.CBUnity("SwitchUserCB", info);
			}
			
			/*
			 * 注销
			 */
			@Override
			public void onLogout() {
				// Only the callback is sent; mUid and mIsLogin keep their values.
				PhoneTools.CBUnity("LogoutCB", "");
			}
			
			@Override
			public void onLogoutException(String errorMsg) {
			}
		});
	}
	
	public void SetUid(String uid){
		mUid = uid;
	}
	
	public int IsLogin(){
		return this.mIsLogin;
	}
	
	//登录
	public void login() {
		// Runs on the caller's thread, unlike the Log methods below. The login failure and cancel
		// callbacks call it again.
		SsjjFNSDK.getInstance().login(this);
	}
	
	/*登录完成时调用*/
	public void LogLoginFinish(final String uid) {
		// Each reporting method posts its SDK call to the UI thread, so it can be invoked from any
		// thread. The final parameters are captured by the runnable.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.getInstance().logLoginFinish(uid);
			}
		});
	}
	
	
	//选择服务器
	public void LogSelectServer(final String roleLevel, final String userName, final String serverId) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.getInstance().logSelectServer(roleLevel, userName, serverId);
			}
		});
	}
	
	//创建角色
	public void LogCreateRole(final String roleId, final String roleName, final String serverId, final String serverName) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.getInstance().logCreateRole(roleId, roleName, serverId, serverName);
			}
		});
	}
	
	//进入游戏
	public void LogEnterGame(final String roleId, final String roleName, final String roleLevel, final String serverId, final String serverName) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.getInstance().logEnterGame(roleId, roleName, roleLevel, serverId, serverName);
			}
		});
	}
	
	//角色等级变化
	public void LogRoleLevel(final String roleLevel, final String serverId) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SsjjFNSDK.getInstance().logRoleLevel(roleLevel, serverId);
			}
		});
	}

	//获取地理位置
	public void GetCity() {
		// All parameter values go in as strings: 15000 becomes "15000", 3 becomes "3" and false
		// becomes "false".
		SsjjFNParams params = new SsjjFNParams();
		params.add("interval", 15000 + "");
		params.add("level", 3 + "");
		params.add("allowCache", false + "");

		Config.Log("Unity","检测是否一直在执行");
		SsjjFNSDK.getInstance().invoke(this,"tenloc_registerLocationListener", params,new SsjjFNListener() {
			int cnt = 1;
			@Override
			public void onCallback(int code, String msg, SsjjFNParams params) {
				// Code 0 means the SDK returned a location. Any other code sends a fixed fallback
				// name instead of a province, so each callback yields exactly one JavaCityBack.
				if (code == 0) {

					Config.Log("Unity","成功");
					String province = params.get("province");
					PhoneTools.CBUnity("JavaCityBack", province);
				} else {
					PhoneTools.CBUnity("JavaCityBack", "中国");
				}
				// The location listener is unregistered right after the first callback, whichever
				// code that callback carried.
				DesPos();
			}
		});
	}

	public void DesPos() {
		SsjjFNParams params = new SsjjFNParams();
		// Only success is logged; a failed unregister is ignored.
		SsjjFNSDK.getInstance().invoke(this,"tenloc_unregisterLocationListener", params,new SsjjFNListener() {
			@Override
			public void onCallback(int code, String msg, SsjjFNParams params) {
				if (code == 0) {
					Config.Log("Unity","成功");
				}
			}
		});
	}

	/** 游戏论坛 */
	public void showBBS() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Each of these panel methods first asks the SDK whether the function is supported
				// and does nothing if it is not.
				if (isSurportFunc(SsjjFNTag.FUNC_showBBS)) {
					SsjjFNSDK.getInstance().showBBS(UnityMainActivity.this);
				}
			}
		});
	}
	
	/** 个人中心 */
	public void showUserCenter() {
		
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (isSurportFunc(SsjjFNTag.FUNC_showUserCenter)) {
					SsjjFNSDK.getInstance().showUserCenter(UnityMainActivity.this);
				}
			}
		});
	}
	
	
	/** 游戏中心 */
	public void showGameCenter() {
		
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (isSurportFunc(SsjjFNTag.FUNC_showGameCenter)) {
					SsjjFNSDK.getInstance().showGameCenter(UnityMainActivity.this);
				}
				
			}
		});
	}
	
	public void showFloatBar() {
		
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (isSurportFunc(SsjjFNTag.FUNC_showFloatBar)) {
					SsjjFNSDK.getInstance().showFloatBar(UnityMainActivity.this);
				}
			}
		});
	}
	
	public void hideFloatBar() {
		
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (isSurportFunc(SsjjFNTag.FUNC_hideFloatBar)) {
					SsjjFNSDK.getInstance().hideFloatBar(UnityMainActivity.this);
				}
			}
		});
	}

	/** 注销登录 */
	public void logout() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (isSurportFunc(SsjjFNTag.FUNC_logout)) {
					SsjjFNSDK.getInstance().logout(UnityMainActivity.this);
				}
			}
		});
	}

	/** 释放SDK并退出应用 */
	public void releaseSDKAndExitApp() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The activity is finished only from the SDK's completion callback, so the SDK
				// releases its resources before the activity closes.
				SsjjFNSDK.getInstance().exit(new SsjjFNExitListener() {
					@Override
					public void onCompleted() {
						UnityMainActivity.this.finish();
					}
				});
			}
		});
	}

	public void showExitDialog() {
		// The support check runs on the caller's thread. When the platform has no exit dialog,
		// Unity receives exitSDKCB and must handle the exit itself.
		if (isSurportFunc(SsjjFNTag.FUNC_showPlatformExitDialog)) {
			this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					SsjjFNSDK.getInstance().showPlatformExitDialog(new SsjjFNExitDialogListener() {
						@Override
						public void onExit() {
							// Confirming the platform dialog takes the same release-then-finish
							// path; cancelling does nothing.
							releaseSDKAndExitApp();
						}

						@Override
						public void onCancel() {
						}
					});
				}
			});
		} else {
			PhoneTools.CBUnity("exitSDKCB", "");
		}
	}

	/**
	 * Only a cancelled forced update acts, by shutting down through releaseSDKAndExitApp. Every
	 * other update outcome is ignored.
	 */
	public SsjjFNUpdateListener mSsjjFNUpdateListener = new SsjjFNUpdateListener() {

		@Override
		public void onNotSDCard() {

		}

		@Override
		public void onNotNewVersion() {

		}

		@Override
		public void onNormalUpdateLoading() {

		}

		@Override
		public void onNetWorkError() {

		}

		@Override
		public void onForceUpdateLoading() {

		}

		@Override
		public void onException(String errMsg) {

		}

		@Override
		public void onCheckVersionFailure() {

		}

		@Override
		public void onCancelNormalUpdate() {

		}

		@Override
		public void onCancelForceUpdate() {
			releaseSDKAndExitApp();
		}
	};
	/** 检查版本更新 */
	public void checkUpdate() {
		// Started from the init success callback, so the version check runs after the SDK is
		// ready.
		SsjjFNSDK.getInstance().checkAndUpdateVersion(this, mSsjjFNUpdateListener);
	}

	/**
	 * 收集设备信息并回传给Unity
	 */
	public void GetDeviceInfo() {
		String deviceID = PhoneTools.getDeviceID(_context);
		String operator = PhoneTools.getOperator(_context);

		String netWorkType = "";
		ConnectivityManager conn = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, which leaves the type as an
		// empty string.
		NetworkInfo netInfo = conn.getActiveNetworkInfo();
		if (netInfo != null) {
			netWorkType = netInfo.getTypeName();
		}
		WifiManager wifiManager = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		String macAddress = wifiInfo.getMacAddress();
		String widthAndHeight = PhoneTools.getWeithAndHeight(_context);
		String osVersion = PhoneTools.getOSVersion();
		String phoneBrand = PhoneTools.getPhoneBrand();
		String phoneType = PhoneTools.getPhoneType();
		String osName = PhoneTools.getOSName();

		// Nine '|' fields. Brand and type are joined with no separator, and that pair appears
		// twice: brand "B" and type "T" give "...|osVersion|BT|BT|osName".
		String infos = deviceID + "|" + operator + "|" + netWorkType + "|" + macAddress + "|" + widthAndHeight + "|" + osVersion + "|"
				+ phoneBrand + phoneType + "|" + phoneBrand + phoneType + "|" + osName;

		PhoneTools.CBUnity("ReceiveDeviceInfo", infos);
	}

	public void getDeviceID() {
		PhoneTools.CBUnity("ReceiveDeviceID", PhoneTools.getDeviceID(_context));
	}

	public void getIMSI() {
		PhoneTools.CBUnity("ReceiveIMSI", PhoneTools.getIMSI(_context));
	}

	public void getOperator() {
		PhoneTools.CBUnity("ReceiveOperator", PhoneTools.getOperator(_context));
	}

	public void getNetWorkType(){
		String netWorkType = "";
		ConnectivityManager conn = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conn.getActiveNetworkInfo();
		if(netInfo!=null){
			netWorkType = netInfo.getTypeName();
		}
		PhoneTools.CBUnity("GetNetWorkType", netWorkType);
	}

	/**
	 * Unlike the other getters, this returns the value to the caller instead of sending it to
	 * Unity.
	 */
	public String getMacAddress() {
		WifiManager wifiManager = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		return wifiInfo.getMacAddress();
	}

	public void getWeithAndHeight() {
		PhoneTools.CBUnity("ReceiveWeithAndHeight", PhoneTools.getWeithAndHeight(_context));
	}

	public void sdCardPath() {
		// Reports SAVE_PATH only while external storage is mounted; otherwise Unity gets an empty
		// string.
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		//判断手机sd是否存在
		if (!sdCardExist) {
			PhoneTools.CBUnity("ReceiveSdCardPath", "");
		} else {
			PhoneTools.CBUnity("ReceiveSdCardPath", SAVE_PATH);
		}
	}

	public void getMemory() {
		PhoneTools.CBUnity("ReceiveMemory", PhoneTools.getMemory(_context));
	}

	//可用内存
	public void getAvailMemory() {
		PhoneTools.CBUnity("getAvailMemory", PhoneTools.getAvailMemory(_context));
	}

	//得到CPU核心数
	public void getCPUCoreNums() {
		// The core count is turned into a string by concatenating it with "".
		PhoneTools.CBUnity("getCPUCoreNums", "" + PhoneTools.getCPUNumCores());
	}

	public void getOSVersion() {
		PhoneTools.CBUnity("ReceiveOSVersion", PhoneTools.getOSVersion());
	}

	public void getPhoneBrand() {
		PhoneTools.CBUnity("ReceivePhoneBrand", PhoneTools.getPhoneBrand());
	}

	public void receiveBasePath(String path) {
		// "/data/game" becomes "/data/game/". A path that already ends in a slash gets a second
		// one.
		SAVE_PATH = path + "/";
	}

	public void getPhoneType() {
		PhoneTools.CBUnity("ReceivePhoneType", PhoneTools.getPhoneType());
	}

	public void getOSName() {
		PhoneTools.CBUnity("ReceiveOSName", PhoneTools.getOSName());
	}
	
	public void gotoNetworkSetting(){
		// Shuts down through the same SDK release path as the exit dialog.
		releaseSDKAndExitApp();
	}
	
	/** 重启 */
	public void  reStart() {
		// Schedules an alarm that starts this activity again 1500 ms from now, then finishes. The
		// alarm uses RTC, so it does not wake a sleeping device, and the process itself is not
		// killed here.
		Config.Log("Unity","reStart needRestart1");
		//获取启动的Intent对象
		Intent intent = new Intent(getApplicationContext(),UnityMainActivity.class);
		Config.Log("Unity","reStart needRestart2 "+intent);
		//获取启动意图
		PendingIntent restartIntent = PendingIntent.getActivity(_context, 0, intent,
				PendingIntent.FLAG_IMMUTABLE);
		Config.Log("Unity","reStart needRestart3 "+restartIntent);
		//获取闹钟管理器
		AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		//设置闹钟重启
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1500, restartIntent);
		Config.Log("Unity","reStart needRestart4 "+restartIntent);
		finish();//关闭应用
	}
	
	//Toast 信息
	private void toast(final String info) {
		  // runOnUiThread only calls run() on the given object, so this Thread serves as a plain
		  // Runnable and no new thread starts. The toast is shown on the UI thread.
		  this.runOnUiThread(new Thread(){
			    public void run(){
			     Toast.makeText(UnityMainActivity.this,info, Toast.LENGTH_SHORT).show();
			    }
			   });
	}
	
    public void loadFileAsync(final String url, String md5) {
    	// The third argument is the fixed text "1", and the md5 is passed on together with the
    	// url.
    	mDownLoadManager.startDownload(url, md5, "1");
    }
    
    public void openMessage(String content){
    	// Mode 0 is MODE_PRIVATE, and the preferences file is named after the package. commit
    	// writes synchronously, so content and loginTime are stored before
    	// EventManager.openMessage runs.
    	SharedPreferences.Editor sharedata = getSharedPreferences(getPackageName(), 0).edit();
    	sharedata.putString("content", content);
    	sharedata.putLong("loginTime", System.currentTimeMillis());
    	sharedata.commit();
    	EventManager.openMessage(this);
    }
    
    public void SetLogPath(String path){
    	Config.Log("赋值了" + path);
    	// Stores the path in Config with a trailing slash, so "/logs" becomes "/logs/".
    	Config.persistentDataPath = path + "/";
    }
	    
    public void UpdateApk(String url, String name) {
    	// url and name go into static Config fields before the update manager is created on the UI
    	// thread.
    	Config.url = url;
    	Config.name = name;
    	_context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new UpdateApkManager().checkUpdate();
			}
		});
    }
    
    public void setupApk() {
    	File apkfile = new File(Config.downLocalPath);  
        // Returns silently when the file at Config.downLocalPath is missing or its signatures
        // differ from this app's. Unity gets no callback in either case.
        if (!apkfile.exists()) {  
            return;  
        }  
        if (!isSignedLikeThisApp(apkfile.getAbsolutePath())) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);  
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");  
        _context.startActivity(i);
    }

    private boolean isSignedLikeThisApp(String apkPath) {
        try {
            PackageManager pm = getPackageManager();
            // Reads the signatures of both the downloaded archive and the installed app.
            // Arrays.equals then requires the same count and the same signatures in the same
            // order.
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // An archive that cannot be parsed gives null and returns false. An archive without
            // signatures, or missing installed signatures, also returns false.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null) {
                return false;
            }
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            // Thrown when this app's own package info cannot be found, and treated as a mismatch.
            return false;
        }
    }
    
	public void initVoice() {
		mIatVoice = new IatVoice();
		mIatVoice.onCreate(this);
	}
	
	public void getVoicePath() {
		// Reads voiceDir directly without a null check, so it relies on initVoice having run in
		// onCreate.
		PhoneTools.CBUnity("GetTalkDir", mIatVoice.voiceDir);
	}
	
	public void stopTalk() throws IOException {
		// These voice calls do nothing until initVoice has created the helper.
		if (mIatVoice != null) {
			mIatVoice.stopTalk();
		}
	}
	
	public void startToRecordVoice() {
		if (mIatVoice != null) {
			mIatVoice.StartToRecordVoice();
		}
	}

	public void playRecordVoice(String filename){
		if (mIatVoice != null) {
			mIatVoice.playMusic(filename);
		}
	}

	public void releaseSoundResource() {
		if (mIatVoice != null) {
			mIatVoice.ReleaseSoundResource();
		}
	}
	
	/* ----- 语音 End ------*/
	
	/* ---- java调试 --- */
	public void openJavaDebug(String isBoo) {
		// Only the exact lowercase text "true" turns debug on. Any other value, including null,
		// turns it off.
		Config.isDebug = "true".equals(isBoo);
	}
	
	public void showTip(final String content){
		this.runOnUiThread(new Thread(){
			public void run(){
				// Uses Config.context, which onCreate sets to this activity.
				Toast.makeText(Config.context,content, Toast.LENGTH_SHORT).show();
			}
		});
	}

	
	public void showAlert(final String content, final String type) {
		_context.runOnUiThread(new Thread() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						Config.context);
				builder.setTitle("提示");
				builder.setMessage(content);
				builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// After dismissing, the caller's type string is sent back so Unity
								// knows which alert was confirmed.
								PhoneTools.CBUnity("ShowAlertCB", type);
							}});
				
				builder.show();
			}
		});
	}

	public void showProgress(final String percent) {
		this.runOnUiThread(new Thread(){
			public void run(){

			}
		});
	}
	
	public void copyFileOrFolder(final String assetsPath, final String sdCardPath){
		// The counter is reset before the thread starts, so getCurrentCount polls never see a
		// previous copy's total. The copy runs off the UI thread, and this method returns at once.
		PhoneTools.currentCount = 0;
		Thread copyThread = new Thread(new Runnable() {
			@Override
			public void run() {
				PhoneTools.copyFileOrFolder(assetsPath, sdCardPath);
			}
		});
		copyThread.start();
	}
	
	public long getCurrentCount(){
		// Reads the static counter that the copy thread updates; PhoneTools decides what the value
		// counts.
		return PhoneTools.currentCount;
	}

	//空实现
	public void setUnityCallBackJava(IUnityCallBackJava kCallBackJava) {
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key falls to the default case and goes to UnityPlayerActivity unchanged.
		switch (keyCode) {

			default:
				return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Each of these hooks calls the superclass first, forwards to the SDK, then sends
		// LifeCycleCB with a stage code: 0 new intent, 1 activity result, 2 start, 3 resume, 4
		// stop, 5 restart, 6 pause, 7 destroy.
		SsjjFNSDK.getInstance().onNewIntent(intent);
		PhoneTools.CBUnity("LifeCycleCB", "0");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SsjjFNSDK.getInstance().onActivityResult(requestCode, resultCode, data);
		PhoneTools.CBUnity("LifeCycleCB", "1");
	}

	@Override
	protected void onStart() {
		super.onStart();
		SsjjFNSDK.getInstance().onStart();
		PhoneTools.CBUnity("LifeCycleCB", "2");
	}

	@Override
	protected void onResume() {
		super.onResume();
		SsjjFNSDK.getInstance().onResume();
		PhoneTools.CBUnity("LifeCycleCB", "3");
	}

	@Override
	protected void onStop() {
		super.onStop();
		SsjjFNSDK.getInstance().onStop();
		PhoneTools.CBUnity("LifeCycleCB", "4");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SsjjFNSDK.getInstance().onRestart();
		PhoneTools.CBUnity("LifeCycleCB", "5");
	}

	@Override
	protected void onPause() {
		super.onPause();
		SsjjFNSDK.getInstance().onPause();
		PhoneTools.CBUnity("LifeCycleCB", "6");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The handler is static: a nav-hide timer left running would keep this activity forever.
		mHandle.removeCallbacks(hideNavigationRunnable);
		SsjjFNSDK.getInstance().onDestroy();
		if (mIatVoice != null) {
			// The voice helper is torn down after the SDK, and Unity receives the destroy code
			// last.
			mIatVoice.onDestroy();
		}
		PhoneTools.CBUnity("LifeCycleCB", "7");
	}
	
	public void OpenPhoto(String path){
    	// The path travels through the static PhotoShot.FILE_PATH rather than the intent, so it is
    	// set before the activity starts. The "type" extra carries either "openPhoto" or
    	// "openCamera".
    	PhotoShot.FILE_PATH = path;
		openPhotoView("openPhoto");
    }
	
    public void OpenCamera(String path){
    	PhotoShot.FILE_PATH = path;
    	openPhotoView("openCamera");
    }
    
    private void openPhotoView(String type){
    	Intent intent = new Intent(_context, PhotoShot.class);
    	// CLEAR_TOP brings an existing PhotoShot forward and drops the activities above it instead
    	// of stacking another instance.
    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	intent.putExtra("type", type);
    	startActivity(intent);
    }
	
	//== 全屏显示 ======================================================
	
	private int defaultModel;
	/**
	 * Read by both the layout listener and the repeating timer; StartNavHideTimer overwrites it.
	 */
	private int hideDelayTime = 2000; // 隐藏导航栏的延迟时间
	private boolean enableImmersionModel = true; // 是否启用沉浸式状态栏模式
	private boolean continueHideNavigation = true;
	/**
	 * One mask combining low profile, hidden navigation, stable and fullscreen layout, and a
	 * hidden status bar. The immersive mode below adds the sticky flag on top of it.
	 */
	private int baseFullScreenModel = View.SYSTEM_UI_FLAG_LOW_PROFILE| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION| View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION| View.SYSTEM_UI_FLAG_FULLSCREEN;
	/* 沉浸式 */
	private int ImmersionModel = baseFullScreenModel | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY; 
	
	private void GetDefaultModel() {
		// Saves the current flags so ResetDefaultModel can restore them. defaultModel stays 0
		// until this runs.
		defaultModel = this.getWindow().getDecorView().getSystemUiVisibility();
	}
	
	private void ResetDefaultModel() {
		this.getWindow().getDecorView().setSystemUiVisibility(defaultModel);
	}
	

	private boolean isEnableImeersionModel() {
		// Immersive sticky needs API 19 (KITKAT). Below that level, or when disabled through
		// SetEnableImeersionModel, navigation is never hidden.
		if (enableImmersionModel && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			return true;
		} else {
			return false;
		}
	}

	/** 在基本全屏模式中 */
	private Boolean InBaseFullScreenModel() {
		// The check uses exact equality, so any extra or missing flag counts as outside the mode
		// and the flags get rewritten.
		if (this.getWindow().getDecorView().getSystemUiVisibility() == baseFullScreenModel) {
			return true;
		} else {
			return false;
		}
	}

	/** 在沉浸模式中 */
	private Boolean InImmersionModel() {
		if (this.getWindow().getDecorView().getSystemUiVisibility() == ImmersionModel) {
			return true;
		} else {
			return false;
		}
	}
	
	public void SetEnableImeersionModel(boolean val) {
		enableImmersionModel = val;
	}

	/** 隐藏ActionBar */
	private void HideActionBar() {
		ActionBar actionBar = getActionBar();
		// Called only from HideNavigation, whose catch absorbs any exception raised here.
		actionBar.hide();
	}

	/** 切换为基本全屏 */
	private void SetBaseFullScreen() {
		try {
            if (!InBaseFullScreenModel()) {
            	// Exceptions are swallowed, so a failed flag change never reaches the caller.
            	this.getWindow().getDecorView().setSystemUiVisibility(baseFullScreenModel);
            }
        } catch(Exception e) {
        }
	}

	/** 尝试隐藏导航，切换为沉浸模式全屏 */
	private void HideNavigation() {
		try {
			if (isEnableImeersionModel() && !InImmersionModel()) {
				// The flags are set before the action bar is hidden, so a failure in HideActionBar
				// leaves the immersive flags in place.
				this.getWindow().getDecorView().setSystemUiVisibility(ImmersionModel);

				HideActionBar();
			}
		}
		catch (Exception e){
		}
	}

	/** 布局变化后延迟隐藏导航栏 */
	private void ShowScreenChange() {
		// Every global layout pass posts another delayed hide, using hideDelayTime as it stands at
		// that moment (2000 ms by default). Several quick layouts each queue their own hide.
		View activityView = findViewById(android.R.id.content).getRootView();
		activityView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				mHandle.postDelayed(
					new Runnable() {
						@Override
						public void run() {
							if (isEnableImeersionModel()) {
								HideNavigation();
							}
						}
					},
					hideDelayTime
				);
			}
		});
	}
	
	/** 开始隐藏导航按键 start the navigation timer to hidden Navigation buttons */
	public void StartNavHideTimer(int delayTime) {
		// Each call posts the shared runnable once more at the new delay, and the runnable then
		// keeps reposting itself.
		continueHideNavigation = true;
		hideDelayTime = delayTime;
		mHandle.postDelayed(hideNavigationRunnable, hideDelayTime);
	}
	
	/** 结束隐藏导航按键 end the navigation timer to hidden Navigation buttons */
	public void  EndNavHideTimer() {
		// Only clears the flag. A run that is already queued still fires once, sees false, and
		// neither reposts nor hides.
		continueHideNavigation = false;
	}
	
	private Runnable hideNavigationRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				if (continueHideNavigation) {
					// Reposting before hiding keeps the timer going even if hiding fails. With
					// delayTime 500, the hide repeats about every 500 ms.
					mHandle.postDelayed(this, hideDelayTime);
					HideNavigation();
				}
			}
			catch (Exception e) {
			}
		}
	};
		
  /**
   * 重启应用程序。
   */
  public void doRest()
  {
      Config.Log("Unity","执行重启");
	  // Unlike reStart, this uses the package's launcher intent and a 200 ms delay. It also kills
	  // the process after finish, so the relaunch starts in a fresh process.
	  Intent mainIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
      PendingIntent restartIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_IMMUTABLE);
      AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
      mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 200, restartIntent);
      finish();
      android.os.Process.killProcess(android.os.Process.myPid());
  }
}
