/*
 * Holds two layers of settings: read-only properties loaded from assets/config.properties when an
 * instance is built, and values persisted in the "xiaobao" SharedPreferences. getInstance caches
 * one instance and builds a new one when the application instance it was made with is no longer
 * current. getString prefers a saved value, then the property, then the default. put writes a
 * value or, for null, removes it.
 */
package com.dalnera.xiaobao.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dalnera.xiaobao.page.XiaobaoApplication;

import java.io.InputStream;
import java.util.Properties;

/**
 * 应用配置：assets/config.properties 只读属性，加上持久保存的键值（SharedPreferences）
 */
public class Configuration {
	/**
	 * Read and replaced only inside the synchronized getInstance.
	 */
	static Configuration instance;

	private final Context context;
	private final Properties properties = new Properties();
	private final SharedPreferences preferences;

	Configuration(Context context) {
		this.context = context;
		// A failure to open or read the file is logged, and the instance is still built.
		// Properties missing from the file then return null from getProperty, and the preferences
		// still open.
		try {
			InputStream in = context.getAssets().open("config.properties");
			try {
				// Reading through a UTF-8 reader keeps non-ASCII values as written.
				// Properties.load on a bare InputStream would read them as ISO-8859-1.
				properties.load(new java.io.InputStreamReader(in, "UTF-8"));
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.e("Configuration", "config.properties", e);
		}
		preferences = context.getSharedPreferences("xiaobao", Context.MODE_PRIVATE);
	}

	public static synchronized Configuration getInstance() {
		// Compared by identity, so a different application object causes a rebuild, which reads
		// the properties file again.
		if (instance == null || instance.context != XiaobaoApplication.getInstance()) {
			instance = new Configuration(XiaobaoApplication.getInstance());
		}
		return instance;
	}

	public String getProperty(String name) {
		return properties.getProperty(name);
	}

	/** 保存的值；没有保存过时取同名属性，再没有则为 def */
	public String getString(String key, String def) {
		return preferences.getString(key, properties.getProperty(key, def));
	}

	public void put(String key, String value) {
		// Removing the key makes getString fall back to the property again. commit writes
		// synchronously, and its boolean result is not checked.
		if (value == null) {
			preferences.edit().remove(key).commit();
		} else {
			preferences.edit().putString(key, value).commit();
		}
	}
}
