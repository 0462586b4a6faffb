/*
 * Exposes device location to the host SDK as two callable functions: one registers a location
 * listener with optional request settings, the other removes it. invoke matches either name
 * ignoring case and queues the work on the UI thread. There, requestLocation first removes any
 * earlier registration, stores the caller's listener in mCbListener and registers
 * mTencentLocationListener with the location manager. Each location result is then converted to
 * SsjjFNParams and passed to that stored listener. hasAddListener and mCbListener are the shared
 * state, and removeLocation clears both. init must have created the manager before a register
 * call, and exit drops any registration.
 */
package com.lanvelor.fnsdk.tool.tencent_location;

import android.app.Activity;
import android.content.Intent;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

/**
 * 公共工具类, 获取地理位置
 */
public class FNToolAdapter extends SsjjFNAdapter {

    /**
     * Function names reported by isSurportFunc and routed by invoke; invoke compares with
     * equalsIgnoreCase, so a caller may send them in any letter case.
     */
    private static String FUNC_registerLocationListener = "tenloc_registerLocationListener";
    private static String FUNC_unregisterLocationListener = "tenloc_unregisterLocationListener";
    private Activity mActivity;
    private TencentLocationManager mLocationManager;

    private String mUid = "0";
    /**
     * One listener instance serves every registration, because removeUpdates must be given the
     * same object that was passed to requestLocationUpdates.
     */
    private TencentLocationListener mTencentLocationListener = new TencentLocationListener() {
        @Override
        public void onStatusUpdate(String name, int status, String desc) {
            LogUtil.i("onStatusUpdate name = " + name + ", status = " + status + ", desc = " + desc);
        }

        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            LogUtil.i("onLocationChanged location = " + tencentLocation + ", error = " + error +
                    ", reason = " + reason);

            // ERROR_OK forwards code 0 with the reason and the location fields; any other error
            // forwards code 1 with a message such as "(4), reason" and empty params.
            if (error == TencentLocation.ERROR_OK) {
                LogUtil.i("定位成功");
                SsjjFNParams data = toParamData(tencentLocation);
                // mCbListener is null after removeLocation, so results arriving after
                // unregistering reach no one.
                if(mCbListener != null) {
                    mCbListener.onCallback(0, "" + reason, data);
                }
            }
            else {
                LogUtil.i("定位失败");
                if(mCbListener != null) {
                    mCbListener.onCallback(1, "(" + error + "), " + reason, new SsjjFNParams());
                }
            }
        }
    };
    /**
     * True only while mTencentLocationListener is registered with the manager; requestLocation
     * sets it on a 0 result and removeLocation clears it.
     */
    private boolean hasAddListener = false;
    /**
     * Listener from the most recent register call; it receives every later location result and any
     * registration failure.
     */
    private SsjjFNListener mCbListener = null;

    @Override
    public boolean isSurportFunc(String funcName) {
        return isIn(funcName, FUNC_registerLocationListener, FUNC_unregisterLocationListener);
    }

    @Override
    public void init(Activity activity, SsjjFNInitListener initListener) {
        LogUtil.i("tool: init -> " + FNToolConfig.fn_pluginTag);
        mActivity = activity;
        // Setup runs later on the UI thread, so init returns before the manager exists; an
        // exception there is only printed and leaves mLocationManager null.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity = activity;
                long t = System.currentTimeMillis();
                try {
                    initPlugin(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.i("initPlugin -> " + (System.currentTimeMillis() - t) + "ms");
            }
        });
    }

    private void initPlugin(Activity activity) {
        // Drops a registration left over from an earlier init, using the old manager, before the
        // reference is replaced; the null listener means nothing is reported.
        removeLocation(activity, null, null);

        mLocationManager = TencentLocationManager.getInstance(activity);
    }

    @Override
    public boolean invoke(final Activity activity,String funcName,final SsjjFNParams params, final SsjjFNListener listener) {
        // Returns true for either known name even though the work has only been queued; outcomes
        // reach the caller through listener alone.
        boolean ret = false;
        if(FUNC_registerLocationListener.equalsIgnoreCase(funcName)) {
            ret = true;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestLocation(activity, params, listener);
                }
            });
        }
        else if(FUNC_unregisterLocationListener.equalsIgnoreCase(funcName)) {
            ret = true;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    removeLocation(activity, params, listener);
                }
            });
        }
        return ret;
    }

    private void requestLocation(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
        try {
            // Removing first makes a repeated register replace the previous registration and
            // listener instead of adding a second one; the else branch below is reached only if
            // removal threw and left hasAddListener true.
            removeLocation(activity, null, null);

            mCbListener = listener;

            if (!hasAddListener) {
                TencentLocationRequest request = TencentLocationRequest.create();
                // Each setting is optional: a missing or blank value keeps the request default, so
                // an interval of " " is skipped and "5000" sets 5000.
                String interval = params.get("interval");
                if (interval != null && interval.trim().length() > 0) {
                    // A value that is not a whole number throws NumberFormatException, which is
                    // caught below: nothing is registered and the caller is told it failed.
                    request.setInterval(Long.valueOf(interval));
                }

                String level = params.get("level");
                if (level != null && level.trim().length() > 0) {
                    // A non-numeric level throws NumberFormatException, handled by the catch below
                    // in the same way as interval.
                    request.setRequestLevel(Integer.valueOf(level));
                }

                String allowCache = params.get("allowCache");
                if (allowCache != null && allowCache.trim().length() > 0) {
                    // Boolean.valueOf gives true only for "true" in any case, so non-blank text
                    // such as "yes" sets false.
                    request.setAllowCache(Boolean.valueOf(allowCache));
                }

                String qq = params.get("qq");
                if (qq != null && qq.trim().length() > 0) {
                    request.setQQ(qq);
                }


                String allowDirection = params.get("allowDirection");
                if (allowDirection != null && allowDirection.trim().length() > 0) {
                    request.setAllowDirection(Boolean.valueOf(allowDirection));
                }

                String phoneNumber = params.get("phoneNumber");
                if (phoneNumber != null && phoneNumber.trim().length() > 0) {
                    request.setPhoneNumber(phoneNumber);
                }


                // A nonzero code leaves hasAddListener false, so the next register call tries
                // again; codes 1, 2 and 3 get specific messages and any other nonzero code gets
                // the generic one.
                int code = mLocationManager.requestLocationUpdates(request, mTencentLocationListener);
                if (code == 0) {
                    hasAddListener = true;
                } else {
                    if (mCbListener != null) {
                        String msg = "注册位置监听器失败";
                        if (code == 1) {
                            msg = "设备缺少使用腾讯定位SDK需要的基本条件";
                        } else if (code == 2) {
                            msg = "配置的 key 不正确";
                        } else if (code == 3) {
                            msg = "自动加载libtencentloc.so失败";
                        }

                        mCbListener.onCallback(1, msg, new SsjjFNParams());
                    }
                }
            } else {
                LogUtil.e("cancel, has reg");
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onCallback(1, "" + e, new SsjjFNParams());
            }
        }
    }

    /**
     * Leaves the manager untouched when nothing is registered, so init, requestLocation and exit
     * may call it at any time. A non-null listener hears code 0 either way, unless removeUpdates
     * throws; then the exception is only printed and the listener hears nothing.
     */
    private void removeLocation(Activity activity, SsjjFNParams params, SsjjFNListener listener) {
        try {
            if (hasAddListener) {
                mLocationManager.removeUpdates(mTencentLocationListener);
                hasAddListener = false;
                // Clearing the stored listener keeps results that arrive after removal from
                // reaching the old caller.
                mCbListener = null;
            }

            if(listener != null) {
                listener.onCallback(0, "unreg Succ", new SsjjFNParams());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Numeric fields become strings by concatenation, e.g. a latitude of 39.9 becomes "39.9". Text
     * fields are added as returned, and poiList is added as an object rather than as text.
     */
    private SsjjFNParams toParamData(TencentLocation loc) {
        SsjjFNParams params = new SsjjFNParams();
        params.add("name", loc.getName());
        params.add("address", loc.getAddress());
        params.add("provider", loc.getProvider());
        params.add("latitude", "" + loc.getLatitude());
        params.add("longitude", "" + loc.getLongitude());
        params.add("altitude", "" + loc.getAltitude());
        params.add("accuracy", "" + loc.getAccuracy());
        params.add("cityCode", loc.getCityCode());
        params.add("areaStat", "" + loc.getAreaStat());
        params.add("nation", loc.getNation());
        params.add("province", loc.getProvince());
        params.add("city", loc.getCity());
        params.add("district", loc.getDistrict());
        params.add("street", loc.getStreet());
        params.add("streetNo", loc.getStreetNo());
        params.add("town", loc.getTown());
        params.add("village", loc.getVillage());
        params.add("bearing", "" + loc.getBearing());
        params.add("time", "" + loc.getTime());
        params.add("speed", "" + loc.getSpeed());

        params.addObj("poiList", loc.getPoiList());
        return params;
    }

    @Override
    public void setUserListener(SsjjFNUserListener listener) {

    }

    @Override
    public void checkAndUpdateVersion(Activity activity, SsjjFNUpdateListener updateListener) {

    }

    @Override
    public void login(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void logout(Activity activity) {

    }
    
    @Override
    public void setOauthData(Activity activity,String data) {
    }

    @Override
    public void logLoginFinish(String uid) {
        // Stores the user id and logs it.
        mUid = uid;
        LogUtil.i("tool: logLoginFinish(" + uid + ")");
    }

    @Override
    public void logSelectServer(String roleLevel, String userName, String serverId) {

    }

    @Override
    public void logEnterGame(String roleId, String roleName, String roleLevel, String serverId, String serverName) {

    }

    @Override
    public void logCreateRole(String roleId, String roleName, String serverId, String serverName) {

    }

    @Override
    public void logRoleLevel(String roleLevel, String serverId) {

    }

    @Override
    public void pay(Activity activity, SsjjFNProduct productInfo, SsjjFNPayListener listener) {

    }

    @Override
    public void showUserCenter(Activity activity) {

    }

    @Override
    public void showFloatBar(Activity activity) {

    }

    @Override
    public void hideFloatBar(Activity activity) {

    }

    @Override
    public void showGameCenter(Activity activity) {

    }

    @Override
    public void showBBS(Activity activity) {

    }

    @Override
    public void switchUser(Activity activity) {

    }

    @Override
    public void share(Activity activity) {

    }

    @Override
    public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {

    }
    @Override
    public void exit(SsjjFNExitListener listener) {
        LogUtil.i("tool: exit");
        //移除位置监听
        removeLocation(null, null, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
