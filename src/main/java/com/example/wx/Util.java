/*
 * Static helpers that collect device, network, app-version and time facts for the activity's Unity
 * messages, plus a one-time home-screen shortcut. The helpers that need a Context or Activity take
 * it from DefaultSDK.getInstance().getContext(), so they depend on the SDK singleton already
 * holding one. Several lookups log what they found and fall back to a fixed string such as "0", ""
 * or "unknown" instead of returning null. createShortCut links loadConfig and saveConfig through
 * the static firstTimeInstall flag, which is kept in shared preferences and guarded by the sync
 * lock.
 */
package com.example.wx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Parcelable;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.zenbevio.plugin.DefaultSDK;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Util {

	/**
	 * An intermediate class that getNetworkStatus fills in first and then maps to the returned
	 * text.
	 */
	private enum NetState
    {
        NET_NO,NET_2G,NET_3G,NET_4G,NET_WIFI,NET_UNKNOWN
    }
	
    /**
     * False until createShortCut runs on a fresh install, then true and saved. Once true, the
     * shortcut is never created again.
     */
    public static boolean firstTimeInstall = false;
    
    /**
     * The lock object shared by loadConfig and saveConfig, so a read of the preference and a write
     * to it cannot interleave.
     */
    private static final Integer sync = 1;
    
    private static final String TAG = "Android unity--->";
    
  //获取Mac地址
  	public static String getMacAddress() {
  		// Always returns "0" without asking the device. GetDeviceInfo puts this value in its MAC
  		// field; getPhoneMAC is the method that queries Wi-Fi.
  		return "0";
  	}
  	
  	//获取开机时长
  	public static String getBootTimeLength() {
  		Log.e(TAG,"开机时长:"+SystemClock.elapsedRealtime());
  		// Milliseconds since boot, including deep sleep. The clock is read twice, so the logged
  		// value can be a few milliseconds behind the returned one.
  		return String.valueOf(SystemClock.elapsedRealtime());
  	}
  	
  	
    /**
     * Opens a connection to a fixed HTTP URL and reads the response's Date header as milliseconds
     * since the epoch. The formatted time is only logged; the raw milliseconds are returned as a
     * decimal string.
     */
    public static String getNetworkTime() {
         //获取当前网络时间;
    	URL url = null;
    	long ld = 0 ;
    	try {
            url = new URL("http://www.baidu.com");
            URLConnection uc = url.openConnection();
            uc.connect();
            ld = uc.getDate();
            Date date = new Date(ld);
            SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String userTime = sdformat.format(date);
            Log.e(TAG,"获取的网络时间:" + userTime);
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The result is "0" if the URL or the connection throws, or if the response carries no
        // Date header.
        return String.valueOf(ld);

    }

    public static String getVersionName(){
        Log.d(TAG, "getVersionName");
        PackageManager manager = DefaultSDK.getInstance().getContext().getPackageManager();
        String versionName;
        try {
            PackageInfo info = manager.getPackageInfo(DefaultSDK.getInstance().getContext().getPackageName(), 0);
            Log.d(TAG, "versionName: " + info.versionName);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG,"获取versionName异常："+e.getMessage());
            // The fallback "0.0.0" is used when the app's own package cannot be found.
            versionName = "0.0.0";
        }
        return versionName;
    }

    public static int getVersionCode(){
        Log.d(TAG, "getVersionCode");
        PackageManager manager = DefaultSDK.getInstance().getContext().getPackageManager();
        // Stays 0 if the package lookup throws, so callers get 0 rather than an exception.
        int versionCode = 0;
        try {
            PackageInfo info = manager.getPackageInfo(DefaultSDK.getInstance().getContext().getPackageName(), 0);
            Log.d(TAG, "versionCode:" + info.versionCode);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Log.d(TAG, "获取getVersionCode异常:" + e.getMessage());
        }
        return versionCode;
    }

    public static String getProductName(){
        return DefaultSDK.getInstance().getContext().getPackageName();
    }

    public static void update(String url){
    }
    
    public static String getDevID(){
        // A new DeviceUuidFactory is made on each call. Whether repeated calls give the same id
        // depends on that class.
        DeviceUuidFactory deviceFactory = new DeviceUuidFactory(DefaultSDK.getInstance().getContext());
        return deviceFactory.getDeviceUuid().toString();
    }
    
    private static void saveConfig() {
        synchronized (sync) {
            try {
                SharedPreferences infoConfig = DefaultSDK.getInstance().getContext()
                        .getSharedPreferences("userconfing", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = infoConfig.edit();
                editor.putBoolean("firstTimeInstall", firstTimeInstall);
                // commit writes synchronously. Any exception is logged and swallowed, so
                // firstTimeInstall can be true in memory while the stored value is still false.
                editor.commit();
            } catch (Exception ex) {
                Log.e(TAG, "saveConfig failed: " + ex.getMessage());
            }
        }
    }
    
    public static String getOperators() {
    	// Stays "" for a null operator, for any code not listed below, or when the telephony
    	// lookup throws.
    	String operators = "";
    	 try {
           TelephonyManager telManager = (TelephonyManager)DefaultSDK.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
           String operator = telManager.getSimOperator();

           if (operator!=null) {
               // Codes are compared as exact strings, and three different codes give the same
               // label.
               if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
            	   operators = "ChinaMobile";
               }else if(operator.equals("46001")){
            	   operators = "ChinaUnicom";
               }else if(operator.equals("46003")){
            	   operators = "ChinaTelecom";
               }
          }

    	 } catch (Exception e) {
             e.printStackTrace();
             operators= "";
    	 }
    	 Log.i(TAG, "运营商是：" + operators);
         return operators;
    }

    public static String getNetworkStatus(){

        NetState stateCode =NetState.NET_NO;

        ConnectivityManager cm = (ConnectivityManager)DefaultSDK.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // A network that is still connecting is treated as available.
        if (ni != null && ni.isConnectedOrConnecting())
        {
            switch(ni.getType())
            {
                case ConnectivityManager.TYPE_WIFI:
                    stateCode= NetState.NET_WIFI;
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    // Mobile subtypes are grouped into generations. Any subtype not listed falls
                    // to NET_UNKNOWN.
                    switch(ni.getSubtype())
                    {
                        case TelephonyManager.NETWORK_TYPE_GPRS: //2G 联通2G
                        case TelephonyManager.NETWORK_TYPE_CDMA:	//2G 电信2G
                        case TelephonyManager.NETWORK_TYPE_EDGE://2G 联通2G
                        case TelephonyManager.NETWORK_TYPE_1xRTT:	//2G CDMA2000  200Kbps	电信2G
                        case TelephonyManager.NETWORK_TYPE_IDEN://2G 集群网络
                            stateCode=NetState.NET_2G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_A: //3G 电信3G
                        case TelephonyManager.NETWORK_TYPE_UMTS: 	//3G 联通3G
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:  //3G 电信3G
                        case TelephonyManager.NETWORK_TYPE_HSDPA://3G 联通3G
                        case TelephonyManager.NETWORK_TYPE_HSPA:   //3G  联通3G
                        case TelephonyManager.NETWORK_TYPE_HSUPA: //3G 联通3G
                        case TelephonyManager.NETWORK_TYPE_EVDO_B: //3G 电信3G
                        case TelephonyManager.NETWORK_TYPE_EHRPD://3G  电信3G
                        case TelephonyManager.NETWORK_TYPE_HSPAP: //3G 联通3G
                            stateCode= NetState.NET_3G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            stateCode= NetState.NET_4G;
                            break;
                        default:
                            stateCode= NetState.NET_UNKNOWN;

                    }
                    break;
                default:
                    // Transports other than Wi-Fi and mobile are reported as "unknown", not as "no
                    // network".
                    stateCode= NetState.NET_UNKNOWN;

            }
        }
        else {
            //返回网络不可用
            stateCode = NetState.NET_NO;
        }
        String netStatus;
        switch (stateCode){
            case NET_NO:
                netStatus = "no network";
                break;
            case NET_2G:
                netStatus = "2G";
                break;
            case NET_3G:
                netStatus = "3G";
                break;
            case NET_4G:
                netStatus = "4G";
                break;
            case NET_WIFI:
                netStatus = "wifi";
                break;
            case NET_UNKNOWN:
                netStatus = "unknown";
                break;
            default:
                netStatus = "iDontKonwWhatHappend";
                break;
        }
        Log.i(TAG, "网络状态是： " + netStatus);
        return netStatus;
    }

    @SuppressLint("NewApi")
	public static String getScreenInfo() {
    	Point point = new Point();
        Activity aty = DefaultSDK.getInstance().getContext();
        aty.getWindowManager().getDefaultDisplay().getRealSize(point);
        DisplayMetrics dm = DefaultSDK.getInstance().getContext().getResources().getDisplayMetrics();
        double x = Math.pow(point.x/dm.xdpi, 2);
        double y = Math.pow(point.y/dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y); // 屏幕尺寸
        // Rounds half up to one decimal place. The BigDecimal is built from the exact binary value
        // of the double.
        double screenInchesX = new BigDecimal(screenInches).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue(); //保留1位小数
        Log.i(TAG, "屏幕尺寸是：" +screenInchesX );
        return screenInchesX+"";
    }
    
    /**
     * A null or empty device id becomes "0", so Unity never receives an empty IMEI field.
     */
    public static String getIMEI() {
    	 TelephonyManager tm = (TelephonyManager) DefaultSDK.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
	        /*
	         * getDeviceId()返回一个唯一的设备ID，
	         * 如果设备的网络电话类型，则返回设备的MEID或IMEI在GSM和CDMA手机，或返回设备的软件版本号（例如，IMEI/SV）。
	         */
	        
    	    String imei = tm.getDeviceId();
			Log.i(TAG, "IMEI是：" + imei);
			if (TextUtils.isEmpty(imei)) {
				imei = "0";
			}
	        return imei;
    	}
    
    
    
    public static String getResolutionRatio() {
        // Uses DisplayMetrics, which can leave out system bars, unlike getScreenInfo's real size.
        DisplayMetrics display = DefaultSDK.getInstance().getContext().getResources().getDisplayMetrics();
        int screenWidth = display.widthPixels;
        int screenHeight = display.heightPixels;
        // The swap puts the longer side first in any orientation, so 1080 wide by 1920 high and
        // 1920 wide by 1080 high both return "1920*1080".
        if (screenWidth > screenHeight) {
        	int temp = screenWidth;
        	screenWidth = screenHeight;
        	screenHeight = temp;
        }
        Log.i(TAG, "设别分辨率是：" + screenHeight +"*"+screenWidth);
        return screenHeight + "*" + screenWidth;
    }
    
    public static String getDeviceModel() {
        String s = Build.MODEL;
        //去除空格
        if (!TextUtils.isEmpty(s)) {
            // Strips every space, so "Pixel 7" becomes "Pixel7".
            s = s.replaceAll(" ", "");
           
        }
        Log.i(TAG, "设备型号是：" + s);
        // Turns a null Build.MODEL into "", so the method never returns null.
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
		return s;
    }
    
    public static String getAndroidOSVersion() {
        Log.i(TAG, "安卓系统版本： " + Build.VERSION.RELEASE);
        return Build.VERSION.RELEASE;
    }
	
	public static String getPhoneMAC() {
		WifiManager wifi = (WifiManager) DefaultSDK.getInstance().getContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        String macAddress = info.getMacAddress();

        Log.i(TAG, "MAC地址是：" + (macAddress == null ? "" : macAddress));
        // A null MAC from WifiInfo becomes "".
        if (macAddress == null) {
            macAddress = "";
        }
        return macAddress;
	}

    private static void loadConfig() {
        synchronized (sync) {
            SharedPreferences infoConfig = DefaultSDK.getInstance().getContext()
                    .getSharedPreferences("userconfing", Context.MODE_PRIVATE);
            // Reads false when the key has never been written, which is the state on a fresh
            // install.
            firstTimeInstall = infoConfig.getBoolean("firstTimeInstall", false);
        }
    }
    
    public static void createShortCut()
    {
    	loadConfig(); 
    	// The flag is set and saved before the shortcut broadcast. If creating the shortcut
    	// throws, the shortcut is not tried again on later calls.
    	if(!firstTimeInstall)
    	{
    		firstTimeInstall = true;
    		saveConfig();
    		createShortCutInternal();
    	}
    }
    
    private static void createShortCutInternal() {
    	// This is the launcher broadcast action for adding a shortcut. The "duplicate" extra set
    	// to true lets the launcher add another copy next to an existing one.
    	Intent shortcutIntent=new Intent("com.android.launcher.action.INSTALL_SHORTCUT"); 
    	//是否可以有重复的快捷方式  
    	shortcutIntent.putExtra("duplicate", true); 
    	//快捷方式旁边的文字  
    	Resources res = DefaultSDK.getInstance().getContext().getResources();
    	// Looks up the app_name string and icon drawable by name at runtime. If app_name is
    	// missing, getIdentifier returns 0 and getString(0) throws Resources.NotFoundException.
    	int appname_id  = res.getIdentifier("app_name", "string", DefaultSDK.getInstance().getContext().getPackageName());
    	String app_name = DefaultSDK.getInstance().getContext().getString(appname_id);
    	shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, app_name); 
    	//快捷方式的图标  
    	int icon_id = res.getIdentifier("icon", "drawable", DefaultSDK.getInstance().getContext().getPackageName());
    	Parcelable icon=Intent.ShortcutIconResource.fromContext(DefaultSDK.getInstance().getContext(),icon_id); 
    	shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon); 
    	
    	//快捷方式对应的程序入口 
    	shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(DefaultSDK.getInstance().getContext(), MainActivity.class)); 
    	
    	// The broadcast goes out with no result checked, so this method cannot tell whether a
    	// shortcut was actually added.
    	DefaultSDK.getInstance().getContext().sendBroadcast(shortcutIntent); 
    } 
}
