/*
 * Singleton hub between the game activity and SDK plugins. init stores the activity, then
 * initialises PluginWrapper and the user, pay and share singletons. Activity lifecycle events are
 * forwarded to each registered IActivityCallback in registration order. Pay and action results are
 * relayed to each registered ISDKListener. runOnMainThread and runOnGLThread decide which thread a
 * runnable runs on.
 */
package com.zenbevio.plugin;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;

import com.zenbevio.sdk.SDKPay;
import com.zenbevio.sdk.SDKShare;
import com.zenbevio.sdk.SDKUser;

import java.util.ArrayList;
import java.util.List;

public class DefaultSDK {
    public static String TAG = Constants.TAG;
    /**
     * Created lazily by getInstance and not synchronised. The constructor is public, so other
     * instances can exist with their own lists and context, while the GL fields are static and
     * shared.
     */
    private static DefaultSDK instance;

    /**
     * Kept in registration order; setActivityCallback refuses null and duplicates, and nothing in
     * this class removes an entry.
     */
    private List<ActivityCallbackAdapter> activityCallbacks;

    private List<ISDKListener> sdkListeners;

    private Activity context;

    /**
     * Bound to the main looper at construction, so posting works from any thread.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
	
    private boolean isSupportExit = false;
    
    /**
     * Static, so a view set through any instance is used by all; sGLThreadHandler is not assigned
     * in this class.
     */
    protected static GLSurfaceView sGLSurfaceView;
    protected static Handler sGLThreadHandler;
    
	public static DefaultSDK getInstance() {
		if (instance == null)
			instance = new DefaultSDK();
		return instance;
	}

	public DefaultSDK() {
		this.activityCallbacks = new ArrayList<ActivityCallbackAdapter>(1);
		this.sdkListeners = new ArrayList<ISDKListener>(2);
	}
    
    public void init(Activity context){
    	Log.e(TAG, "Default init");
    	// Stored first, so the activity is already set when the four init calls run.
    	this.context = context;
    	PluginWrapper.getInstance().init(context);
    	SDKUser.getInstance().init();
    	SDKPay.getInstance().init();
    	SDKShare.getInstance().init();
    }
    
    public void setActivityCallback(ActivityCallbackAdapter val) {
        Log.e(TAG, "DefaultSDK setActivityCallback");
        // ArrayList.contains(null) is false on a list holding no nulls, so null reaches the null
        // test and is dropped.
        if (!this.activityCallbacks.contains(val) && null != val){
			this.activityCallbacks.add(val);
			Log.e(TAG, "DefaultSDK setActivityCallback:"+val.getClass().getName());
        }
    }
    
    /**
     * Posting queues the runnable even when called on the main thread; the activity fallback would
     * apply only if the handler were null.
     */
    public void runOnMainThread(Runnable runnable) {
        if(this.mainThreadHandler != null) {
            this.mainThreadHandler.post(runnable);
        } else if(this.context != null) {
            this.context.runOnUiThread(runnable);
        }
    }
    
    /**
     * Tries the GL view's queue, then sGLThreadHandler; with neither set, the runnable runs at
     * once on whatever thread called this, despite the log text.
     */
    public void runOnGLThread(Runnable runnable) {
        if(sGLSurfaceView != null) {
            sGLSurfaceView.queueEvent(runnable);
        }else if(sGLThreadHandler != null) {
            sGLThreadHandler.post(runnable);
        }else {
            Log.i(TAG, "call back invoked on main thread");
            runnable.run();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	Log.e(TAG, "DefaultSDK onActivityResult");
        if (this.activityCallbacks != null) {
        	Log.e(TAG, "DefaultSDK onActivityResult not null");
            // This and each forwarding method below have no try block, so an exception from one
            // callback skips the remaining ones and propagates to the caller.
            for (IActivityCallback activityCallback : this.activityCallbacks){
				activityCallback.onActivityResult(requestCode, resultCode, data);
			}
        }
    }
    
    public void onBackPressed() {
    	Log.e(TAG, "DefaultSDK onBackPressed null");
        if (this.activityCallbacks != null) {
        	Log.e(TAG, "DefaultSDK onActivityResult not null");
            for (IActivityCallback activityCallback : this.activityCallbacks){
				activityCallback.onBackPressed();
			}
        }
    }
    
    /**
     * Callback return values are ignored and true is returned in every case, with or without
     * callbacks.
     */
    public boolean dispatchTouchEvent(MotionEvent ev){
    	if (this.activityCallbacks != null) {
    		for (IActivityCallback activityCallback : this.activityCallbacks){
    			activityCallback.dispatchTouchEvent(ev);
    		}
    		return true;
    	}
    	return true;
    }
    
    public void onCreate() {
    	Log.e(TAG, "DefaultSDK onCreate ");
        if (this.activityCallbacks != null) {
        	Log.e(TAG, "DefaultSDK onCreate not null");
            for (IActivityCallback activityCallback : this.activityCallbacks){
				activityCallback.onCreate();
			}
        }
    }
    
    public void onStart() {
    	Log.e(TAG, "DefaultSDK onStart null");
        if (this.activityCallbacks != null) {
        	Log.e(TAG, "DefaultSDK onStart not null");
            for (IActivityCallback activityCallback : this.activityCallbacks) {
            	activityCallback.onStart();
            }
        }
    }
    
    public void onPause() {
    	Log.e(TAG, "DefaultSDK onPause ");
        if(this.activityCallbacks != null) {
        	Log.e(TAG, "DefaultSDK onPause not null");
            for (IActivityCallback activityCallback : this.activityCallbacks) {
            	activityCallback.onPause();
            }
        }
    }

    public void onResume() {
    	Log.e(TAG, "DefaultSDK onResume ");
        if(this.activityCallbacks != null) {
        	Log.e(TAG, "DefaultSDK onResume not null");
            for (IActivityCallback activityCallback : this.activityCallbacks) {
            	activityCallback.onResume();
            }
        }
    }
    
    public void onNewIntent(Intent intent) {
    	Log.e(TAG, "DefaultSDK onNewIntent ");
    	if(this.activityCallbacks != null) {
    		Log.e(TAG, "DefaultSDK onNewIntent not null");
    		for (IActivityCallback activityCallback : this.activityCallbacks) {
    			activityCallback.onNewIntent(intent);
    		}
    	}
    }
    
    public void onStop() {
    	Log.e(TAG, "DefaultSDK onStop ");
        if(this.activityCallbacks != null) {
        	Log.e(TAG, "DefaultSDK onStop not null");
            for (IActivityCallback activityCallback : this.activityCallbacks) {
            	activityCallback.onStop();
            }
        }
    }

    public void onDestroy() {
    	Log.e(TAG, "DefaultSDK onDestroy ");
        if(this.activityCallbacks != null) {
        	Log.e(TAG, "DefaultSDK onDestroy not null");
        	for (IActivityCallback activityCallback : this.activityCallbacks) {
        		activityCallback.onDestroy();
            }
        }
    }

    public void onRestart() {
    	Log.e(TAG, "DefaultSDK onRestart ");
        if(this.activityCallbacks != null) {
        	Log.e(TAG, "DefaultSDK onRestart not null");
            for (IActivityCallback activityCallback : this.activityCallbacks) {
            	activityCallback.onRestart();
            }
        }
    }
    
    public void onSaveInstanceState(Bundle outState) {
    	Log.e(TAG, "DefaultSDK onSaveInstanceState ");
        if(this.activityCallbacks != null) {
        	Log.e(TAG, "DefaultSDK onSaveInstanceState not null");
        	for (IActivityCallback activityCallback : this.activityCallbacks) {
        		activityCallback.onSaveInstanceState(outState);
            }
        }
    }
    
    /**
     * Same rules as setActivityCallback: null and duplicates are ignored, and listeners are never
     * removed here.
     */
    public void setSDKListener(ISDKListener val) {
        if (!this.sdkListeners.contains(val) && null != val){
			this.sdkListeners.add(val);
        }
    }
    
    /**
     * Runs each listener synchronously on the calling thread; no thread switch happens here.
     */
    public void onPayResult(int ret, String msg){
    	if (this.sdkListeners != null) {
    		for (ISDKListener listener : this.sdkListeners){
    			listener.onPayResult(ret, msg);
    		}
    	}
    }
    
    public void onActionResult(int ret, String msg){
    	if (this.sdkListeners != null) {
    		for (ISDKListener listener : this.sdkListeners){
    			listener.onActionResult(ret, msg);
    		}
    	}
    }
    
    /**
     * Passing null makes runOnGLThread fall back to sGLThreadHandler or direct execution.
     */
    public void setGLSurfaceView(GLSurfaceView value) {
        sGLSurfaceView = value;
    }
    
    /**
     * Null until init has been called.
     */
    public Activity getContext(){
    	return this.context;
    }
    
	public boolean isSupportExit() {
		return isSupportExit;
	}

	/**
	 * Only stored; this class reads it nowhere except isSupportExit.
	 */
	public void setSupportExit(boolean isSupportExit) {
		this.isSupportExit = isSupportExit;
	}
}
