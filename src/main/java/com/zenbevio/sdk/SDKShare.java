package com.zenbevio.sdk;

import android.util.Log;

import com.zenbevio.plugin.IShare;
import com.zenbevio.plugin.PluginWrapper;

/**
 * 分享的SDK接口
 *
 */
public class SDKShare {

	private IShare sharePlugin;
	private static SDKShare instance;
	
	
	private SDKShare() {
	}
	
	public static SDKShare getInstance(){
		if (instance == null) {
			instance = new SDKShare();
		}
		return instance;
	}
	
	public void init(){
		sharePlugin = (IShare)PluginWrapper.getInstance().initPlugin(IShare.PLUGIN_TYPE);
	}
	
	public void share(String path, String title, String description, String url){
		if(isPluginInited()){
			sharePlugin.share(path, title, description, url);
		}
	}
	
	/**
	 * Logs an error and returns false when init() was never called or found no share plugin;
	 * share() then does nothing.
	 */
	private boolean isPluginInited() {
		boolean isPluginInited = true;
		if (sharePlugin == null) {
			Log.e("Android unity--->", "The share plugin is not inited or inited failed.");
			isPluginInited = false;
		}
		return isPluginInited;
	}
}
