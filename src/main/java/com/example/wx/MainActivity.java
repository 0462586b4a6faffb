/*
 * Connects a Unity game to a third-party SDK. Each activity lifecycle callback is forwarded to the
 * DefaultSDK singleton after the Unity player has been handled. The public methods wrap SDK user,
 * payment and share calls in Runnables that go through the SDK's runOnMainThread. Results come
 * back through the listener registered in onCreate, which sends them to the Unity object "Driver"
 * with UnitySendMessage. A full wake lock is created once, acquired on resume and released on
 * pause and stop, so the screen is held on only while the activity is in the foreground.
 */
package com.example.wx;

import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import com.zenbevio.plugin.DefaultSDK;
import com.zenbevio.plugin.ISDKListener;
import com.zenbevio.plugin.SDKCode;
import com.zenbevio.sdk.SDKPay;
import com.zenbevio.sdk.SDKShare;
import com.zenbevio.sdk.SDKUser;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
	private String TAG = "Android unity--->";
	PowerManager powerManager = null;
	/**
	 * Created once in onCreate and never replaced. onResume acquires it; onPause and onStop both
	 * release it.
	 */
	PowerManager.WakeLock wakeLock = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//保持屏幕常亮
		powerManager = (PowerManager) getSystemService(POWER_SERVICE);  
		// FULL_WAKE_LOCK keeps the screen on at full brightness while held; "My Lock" is only the
		// tag the system reports for it.
		wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
		// With reference counting off, several acquires are undone by a single release. This lets
		// onPause and onStop both call release on a lock that is already released, which is
		// harmless instead of an under-locked error.
		wakeLock.setReferenceCounted(false);
		
		
		// 初期化调用
		DefaultSDK.getInstance().init(this);
		// init(this) has to come before onCreate and before any other SDK call, because the SDK
		// gets its activity from init.
		DefaultSDK.getInstance().onCreate();

		// The result listener is installed through the SDK's own runner, like every other SDK call
		// in this class, rather than directly on the calling thread.
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// 设置SDK回调
				DefaultSDK.getInstance().setSDKListener(new ISDKListener() {
					@Override
					public void onActionResult(int code, String userId)
					{
						// Only the login codes (sent as LoginResult) and the logout codes (sent as
						// LogoutCB) reach Unity. Every other code is dropped without a log.
						if (code == SDKCode.CODE_LOGIN_FAIL || code == SDKCode.CODE_LOGIN_SUCCESS|| code==SDKCode.CODE_LOGIN_CANCEL) {
							Log.e(TAG,"发送登录信息:ret="+code+";msg="+userId);
							// Only userId is passed, not the code. Unity gets the same LoginResult
							// message for success, failure and cancel, and must tell them apart
							// from the string alone.
							UnityPlayer.UnitySendMessage("Driver", "LoginResult", userId);
						} else if (code == SDKCode.CODE_LOGOUT_SUCCESS || code == SDKCode.CODE_LOGOUT_FAIL) {
							// Logout success and failure also arrive as one message, LogoutCB,
							// with only userId as payload.
							UnityPlayer.UnitySendMessage("Driver", "LogoutCB", userId);
							Log.e(TAG,"发送注销信息:ret="+code+";msg="+userId);
						}
					}

					@Override
					public void onPayResult(int code, String userId) {


					}

				});

			}
		});
	}
	
    @Override
    protected void onStart() {
        super.onStart();
        // The SDK hears onStart only after the activity's own onStart has completed.
        DefaultSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                DefaultSDK.getInstance().onStart();
            }
        });
    }
    
	@Override
	protected void onStop() {
		super.onStop();
		Log.e(TAG,"onStop");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// SDK onStop runs first, then the wake lock is dropped. The try/catch keeps a
				// failed release from aborting the Runnable.
				DefaultSDK.getInstance().onStop();
                try {
                	if (wakeLock!=null) {  
                        wakeLock.release();  
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
			}
		});

	}
	
	@Override
    protected void onRestart() {
        super.onRestart();

        DefaultSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                DefaultSDK.getInstance().onRestart();
            }
        });
    }

	@Override
    protected void onDestroy() {
        // The Unity player is shut down before the activity's own teardown. The SDK's onDestroy is
        // requested last.
        mUnityPlayer.quit();
        super.onDestroy();
        DefaultSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                DefaultSDK.getInstance().onDestroy();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The Unity player is paused right after super.onPause, before the SDK is told.
        mUnityPlayer.pause();
        Log.e(TAG,"onPause");
        DefaultSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                DefaultSDK.getInstance().onPause();
                try {
                	// Releasing here as well as in onStop means a pause that is not followed by a
                	// stop still lets the screen turn off.
                	if (wakeLock!=null) {  
                        wakeLock.release();  
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        Log.e(TAG,"onResume");
        DefaultSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
            	// Acquired with no timeout, so it stays held until the next onPause or onStop
            	// releases it. It must come after onCreate, which is where wakeLock gets its
            	// value.
            	wakeLock.acquire(); 
                DefaultSDK.getInstance().onResume();
            }
        });
    }
    
    /**
     * Only starts the login. The outcome arrives later through the listener as a LoginResult
     * message to Unity.
     */
    public void login() {
    	Log.e(TAG,"登陆");
        DefaultSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SDKUser.getInstance().login();
            }
        });
    }

	public void switchLogin() {
        DefaultSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SDKUser.getInstance().switchLogin();
            }
        });

    }

    /**
     * The outcome reaches Unity later as a LogoutCB message, sent by the listener in onCreate.
     */
    public void logout() {
        DefaultSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SDKUser.getInstance().logout();
            }
        });
    }

	/**
	 * Passes the given userId straight to the SDK user module on the SDK thread. Nothing is
	 * reported back to Unity here.
	 */
	public void LogLoginFinish(String userId){
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				SDKUser.getInstance().LogLoginFinish(userId);
			}
		});
	}

    /**
     * All thirteen values are logged in one line, then handed to SDKPay unchanged and in the same
     * order. Only rate is an int; the price and count travel as strings. No payment result is sent
     * to Unity from this class.
     */
    public void pay(final String orderId, final String productName, final String productDesc,
						final String price, final String productCount, final int rate, final String productId,
						final String coinName, final String callbackInfo, final String serverId, final String roleName,
						final String roleId, final String level ) {
    	Log.e(TAG,"支付:orderId="+orderId+";productName="+productName+";productDesc="+productDesc+";price="+price+";productCount="+productCount+";rate="+rate+";productId="+productId+";coinName="+coinName+";callbackInfo="+callbackInfo+";serverId="+serverId+";roleName="+roleName+";roleId="+roleId+";level="+level);
        DefaultSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SDKPay.getInstance().pay(orderId, productName, productDesc, price, productCount, rate, productId, coinName, callbackInfo, serverId, roleName, roleId, level);
            }
        });
    }

    public void getVersionCode() {
        DefaultSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The version code goes to Unity as a decimal string, for example "42". It is "0"
                // if the package lookup in Util fails.
                UnityPlayer.UnitySendMessage("Driver", "getVersionCodeInfo", String.valueOf(Util.getVersionCode()));
            }
        });

    }

    public void GetDeviceInfo() {
    	Log.e(TAG,"获取设备信息");
        DefaultSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                //设备ID|运营商|网络状态|屏幕尺寸|系统版本|设备类型|设备型号|操作系统||IMEI|mac
            	String deviceId = Util.getDevID();
            	String mno = Util.getOperators();
        		String nm = Util.getNetworkStatus();
        		String screen = Util.getScreenInfo();
        		String osVersion = Util.getAndroidOSVersion();
				String deviceType = "android";
        		String deviceName = Util.getDeviceModel();
				String osName = "android";
        		String imei = Util.getIMEI();
        		String macAddress = Util.getMacAddress();
        		String deviceInfo =deviceId+"|"+mno+"|"+nm+"|"+screen+"|"+
        			osVersion+"|"+deviceType+"|"+deviceName+
								"|"+osName+"||"+imei+"|"+macAddress;
        		Log.e(TAG,"deviceInfo ="+ deviceInfo);
                // The string is sent to the Unity receiver ReceiveDeviceInfo. It is built on the
                // SDK thread, so Unity gets it after GetDeviceInfo has returned.
                UnityPlayer.UnitySendMessage("Driver", "ReceiveDeviceInfo", deviceInfo);
            }
        });
    }

	public void shareImage(final String path, final String title, final String description, final String url) {
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				Log.e(TAG,"分享");
				// path, title, description and url are passed to SDKShare unchanged. No share
				// result is sent back to Unity here.
				SDKShare.getInstance().share(path, title, description, url);
			}
		});
	}

	public void exit()
	{
		Log.e(TAG,"调用退出");
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// Exit is handed to the SDK user module. This class does no finishing or quitting
				// of its own here.
				SDKUser.getInstance().exit();
			}
		});
	}
	
	public void submitExtraData(final String roleId, final String roleName, final String roleLevel, final String serverId, final String serverName) {
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
            	// The five role and server strings go to the SDK in the same order they arrive,
            	// including roleLevel as a string.
            	SDKUser.getInstance().submitExtraData(roleId,roleName,roleLevel,serverId,serverName);
            }
        });
    }

	public void onCreateRole(final String roleId, final String roleName, final String serverId, final String serverName) {
		DefaultSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// The fifth argument is always the literal "1", whatever Unity passes.
				SDKUser.getInstance().onCreateRole(roleId,roleName,serverId,serverName,"1");
			}
		});
	}

	  public void LogSelectServer(final String roleLevel,final String serverId) {
		  DefaultSDK.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					// Forwards level and server id to the SDK's onLogSelectServer under a
					// different method name.
					SDKUser.getInstance().onLogSelectServer(roleLevel,serverId);
				}
			});
	  }
	  
	  public void onUpgrade(final String roleLevel, final String serverId) {
		  DefaultSDK.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					// A plain pass-through of level and server id to the SDK on its thread.
					SDKUser.getInstance().onUpgrade(roleLevel,serverId);
				}
			});
	  }
}
