/*
 * Payment plugin that logs each request and hands the order to FNSDK together with the Activity
 * supplied at construction.
 */
package com.zenbevio.union.sdk;

import android.app.Activity;
import android.util.Log;

import com.zenbevio.plugin.IPay;

public class FNPay implements IPay {
	private String TAG = "Android unity--->";
	private Activity context;
	public FNPay(Activity context){
		this.context = context;
	}
	@Override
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
			String level) {
		Log.e(TAG, "支付pay");
		// The arguments keep the order they were received in, with the stored Activity put first.
		FNSDK.getInstance().pay(
				context, orderId, productName, productDesc, price, productCount, rate, 
				productId, coinName, callbackInfo, serverId, roleName, roleId, level);
	}
}
