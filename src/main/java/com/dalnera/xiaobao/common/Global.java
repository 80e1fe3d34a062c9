/*
 * Saves the logged-in user as one JSON string under a single Configuration key, and rebuilds a
 * fresh User from it on each read.
 */
package com.dalnera.xiaobao.common;

import org.json.JSONObject;

/**
 * 当前登录的用户，保存在 Configuration 中，重启后仍在
 */
public class Global {
	private static final String KEY = "login-user";

	public static User getLoginUser() {
		String saved = Configuration.getInstance().getString(KEY, null);
		if (saved == null) {
			return null;
		}
		// Unparseable text or a missing or non-numeric id yields null, the same as being logged
		// out.
		try {
			JSONObject o = new JSONObject(saved);
			return new User(o.getInt("id"), o.optString("user_name"), o.optString("head_img"), o.optString("token"));
		} catch (Exception e) {
			return null;
		}
	}

	/** null 为退出登录 */
	public static void setLoginUser(User user) {
		String value = null;
		if (user != null) {
			try {
				// JSONObject.put drops a key whose value is null, so a null field reads back as an
				// empty string through optString.
				value = new JSONObject().put("id", user.getUserId()).put("user_name", user.getUsername())
						.put("head_img", user.getHeadImg()).put("token", user.getToken()).toString();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		Configuration.getInstance().put(KEY, value);
	}
}
