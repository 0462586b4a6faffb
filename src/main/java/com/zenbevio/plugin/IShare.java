/*
 * Share plugin contract with type code 4, taking a path, title, description and URL.
 */
package com.zenbevio.plugin;

public interface IShare {
	int PLUGIN_TYPE = Constants.PLUGIN_TYPE_SHARE;
	
	void share(String path, String title, String description, String url);
}
