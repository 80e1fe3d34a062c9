/*
 * Opens the system dialer with the number filled in, leaving the call itself to the user.
 */
package com.dalnera.xiaobao.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalnera.xiaobao.page.PageManager;
import com.dalnera.xiaobao.page.XiaobaoApplication;

public class Device {

	/** 打开拨号界面 */
	public static void call(String number) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		Context context = PageManager.getInstance().getCurrent();
		// Lacking a current page, the application context starts the activity, and a non-activity
		// context needs FLAG_ACTIVITY_NEW_TASK.
		if (context == null) {
			context = XiaobaoApplication.getInstance();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
