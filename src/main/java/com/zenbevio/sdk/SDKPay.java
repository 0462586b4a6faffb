/*
 * Payment front end kept as one shared instance. init() asks PluginWrapper for the plugin
 * registered under IPay.PLUGIN_TYPE and stores it. pay() then passes all thirteen order and role
 * arguments to that plugin unchanged.
 */
package com.zenbevio.sdk;

import com.zenbevio.plugin.IPay;
import com.zenbevio.plugin.PluginWrapper;

/**
 * 支付的SDK接口
 *
 */
public class SDKPay {

	private IPay payPlugin;
	private static SDKPay instance;
	
	public static SDKPay getInstance(){
		if (instance == null) {
			instance = new SDKPay();
		}
		return instance;
	}
	
	public void init(){
		payPlugin = (IPay)PluginWrapper.getInstance().initPlugin(IPay.PLUGIN_TYPE);
	}
	
	public void pay(
			String orderId, 
			String productName,
			String productDesc, 
			String price,
			String productCount,
			int rate, 
			String productId,
			String coinName, 
			String callbackInfo,
			String serverId,
			String roleName,
			String roleId, 
			String level
			) {
		// Until init() has stored a non-null plugin, pay() returns silently, with no log or error
		// for the caller.
		if(payPlugin != null){
			payPlugin.pay(orderId, productName, productDesc,
					price, productCount, rate, productId,
					coinName, callbackInfo,serverId, roleName, roleId, level);
		}
	}
}
