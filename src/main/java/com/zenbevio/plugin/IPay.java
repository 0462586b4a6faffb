package com.zenbevio.plugin;

public interface IPay {
	int PLUGIN_TYPE = Constants.PLUGIN_TYPE_PAY;
	
	void pay(String gameOrderID, String goodsID, String goodsName,
			String goodsPrice, String goodsUnit, int goodsCount,
			String extrasParams, String goodsPriceType, String gameUserID, 
			String callBackInfo, String callBackUrl, String exchangeRate,
			String extraInfo);
}
