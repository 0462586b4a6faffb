package com.zenbevio.union.sdk;

import android.app.Activity;
import android.util.Log;

import com.zenbevio.plugin.IPay;

/**
 * Pay plugin that passes every argument to FNSDK in the same order, together with the Activity
 * given at construction.
 */
public class FNPay implements IPay {
	private String TAG = "Android unity--->";
	private Activity context;
	public FNPay(Activity context){
		this.context = context;
	}
	@Override
	public void pay(
			String orderId, 
			String producdName,
			String productDesc, 
			String price,
			String virtualCurrencyAmount,
			int exchangeRate, 
			String productCode,
			String virtualCurrencyName, 
			String describe,
			String gameArea,
			String roleName,
			String roleId, 
			String gameLevel) {
		Log.e(TAG, "支付pay");
		FNSDK.getInstance().pay(
				context, orderId, producdName, productDesc, price, virtualCurrencyAmount, exchangeRate, 
				productCode, virtualCurrencyName, describe, gameArea, roleName, roleId, gameLevel);
	}
}
