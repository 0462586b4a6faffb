/*
 * Push plugin contract with type code 3: start or stop push, schedule notifications, manage tags
 * and aliases.
 */
package com.zenbevio.plugin;

public interface IPush {
	
	int PLUGIN_TYPE = Constants.PLUGIN_TYPE_PUSH;
	
	void startPush();
	void stopPush();
	
	void scheduleNotification(String noteInfo);
	
	void addTags(String... tags);
	void removeTags(String... tags);
	void addAlias(String alias);
	void removeAlias(String alias);

}
