/*
 * Publishes the running Application through a static field that onCreate sets. It also holds one
 * pending message string: setMessage stores it, and getMessage returns it once and then clears it.
 */
package com.dalnera.xiaobao.page;

import android.app.Application;

public class XiaobaoApplication extends Application {
	private static XiaobaoApplication instance;
	private String message;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static XiaobaoApplication getInstance() {
		return instance;
	}

	/** 取出待处理的消息（如 "wxpay:<result>"），取后清空 */
	public String getMessage() {
		String m = message;
		message = null;
		return m;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
