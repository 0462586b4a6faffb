/*
 * Part of the stand-in for the Tencent location SDK (com.tencent.map.geolocation), a location
 * device and service that can't be had here; see TencentLocationManager.
 */
package com.tencent.map.geolocation;

/** How often to locate, whether to name the place, and whether a cached fix may answer first. */
public class TencentLocationRequest {

	long interval = 10000;
	int requestLevel = 3;
	boolean allowCache;

	public static TencentLocationRequest create() {
		return new TencentLocationRequest();
	}

	public TencentLocationRequest setInterval(long interval) {
		this.interval = interval;
		return this;
	}

	/** Level 0 gives the position alone; a higher level also looks up the address of each fix. */
	public TencentLocationRequest setRequestLevel(int requestLevel) {
		this.requestLevel = requestLevel;
		return this;
	}

	public TencentLocationRequest setAllowCache(boolean allowCache) {
		this.allowCache = allowCache;
		return this;
	}

	/** The stand-in locates without a QQ account, a phone number or a compass: these three are not used. */
	public TencentLocationRequest setQQ(String qq) {
		return this;
	}

	public TencentLocationRequest setAllowDirection(boolean allowDirection) {
		return this;
	}

	public TencentLocationRequest setPhoneNumber(String phoneNumber) {
		return this;
	}
}
