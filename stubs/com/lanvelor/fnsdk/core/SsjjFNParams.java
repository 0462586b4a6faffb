/*
 * Part of the stand-in for the FN SDK core (com.lanvelor.fnsdk.core), the outside sign-in, pay
 * and platform SDK; see SsjjFNSDK.
 */
package com.lanvelor.fnsdk.core;

import java.util.HashMap;
import java.util.TreeMap;

/** The values and objects handed with an invoke call or its answer, by name. */
public class SsjjFNParams {

	private final HashMap<String, Object> values = new HashMap<String, Object>();

	public void add(String key, String value) {
		values.put(key, value);
	}

	public void addObj(String key, Object value) {
		values.put(key, value);
	}

	public String get(String key) {
		Object value = values.get(key);
		return value == null ? null : value.toString();
	}

	@Override
	public String toString() {
		return new TreeMap<String, Object>(values).toString();
	}
}
