/*
 * Payment plugin contract with type code 2; pay takes every field as a string except the integer
 * rate.
 */
package com.zenbevio.plugin;

public interface IPay {
	int PLUGIN_TYPE = Constants.PLUGIN_TYPE_PAY;
	
	void pay(String orderId, String productName, String productDesc,
			String price, String productCount, int rate,
			String productId, String coinName, String callbackInfo, 
			String serverId, String roleName, String roleId,
			String level);
}
