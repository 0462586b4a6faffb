package com.zenbevio.plugin;

public interface IPay {
	/**
	 * This literal must stay equal to Constants.PLUGIN_TYPE_PAY.
	 */
	int PLUGIN_TYPE = 2;
	
	void pay(String gameOrderID, String goodsID, String goodsName,
			String goodsPrice, String goodsUnit, int goodsCount,
			String extrasParams, String goodsPriceType, String gameUserID, 
			String callBackInfo, String callBackUrl, String exchangeRate,
			String extraInfo);
}
