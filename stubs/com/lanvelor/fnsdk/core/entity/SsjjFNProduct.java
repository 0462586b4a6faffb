/*
 * Part of the stand-in for the FN SDK core (com.lanvelor.fnsdk.core), the outside sign-in, pay
 * and platform SDK; see SsjjFNSDK.
 */
package com.lanvelor.fnsdk.core.entity;

/** What a pay call buys, with the game's order and role. */
public class SsjjFNProduct {
	public String orderId;
	public String productName;
	public String productDesc;
	public String price;
	public String productCount;
	public int rate;
	public String productId;
	public String coinName;
	public String callbackInfo;
	public String serverId;
	public String roleName;
	public String roleId;
	public String level;

	@Override
	public String toString() {
		return orderId + "|" + productName + "|" + productDesc + "|" + price + "|" + productCount + "|" + rate + "|"
				+ productId + "|" + coinName + "|" + callbackInfo + "|" + serverId + "|" + roleName + "|" + roleId + "|" + level;
	}
}
