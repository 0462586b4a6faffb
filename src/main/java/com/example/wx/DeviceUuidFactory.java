package com.example.wx;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The device's id: made once, from ANDROID_ID when there is one and at random otherwise, and kept
 * in the app's preferences so that every factory gives the same id.
 */
public class DeviceUuidFactory {
	private static final String PREFS_FILE = "device_id";
	private static final String PREFS_DEVICE_ID = "device_uuid";

	private UUID uuid;

	public DeviceUuidFactory(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
		String stored = prefs.getString(PREFS_DEVICE_ID, null);
		if (stored != null) {
			uuid = UUID.fromString(stored);
			return;
		}
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		uuid = TextUtils.isEmpty(androidId) ? UUID.randomUUID()
				: UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
		prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
	}

	public UUID getDeviceUuid() {
		return uuid;
	}
}
