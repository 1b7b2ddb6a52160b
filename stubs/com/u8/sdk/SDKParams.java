// Part of the small working replacement for the U8 SDK core: the settings of
// developer_config.properties.
package com.u8.sdk;

import java.util.Properties;

public class SDKParams {

	private final Properties properties;

	public SDKParams(Properties properties) {
		this.properties = properties;
	}

	public String getString(String key) {
		return properties.getProperty(key);
	}

	public boolean getBoolean(String key) {
		return Boolean.parseBoolean(getString(key));
	}
}
